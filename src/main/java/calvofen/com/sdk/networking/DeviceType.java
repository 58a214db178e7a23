/*
 * Device kinds with fixed integer codes, converted both ways through value and fromId.
 */
package calvofen.com.sdk.networking;

import com.fasterxml.jackson.annotation.JsonProperty;

public enum DeviceType {
    WINDOWS(0), IPHONE(1), ANDROID(2), PSTN(3), MAC(4);

    @JsonProperty("device_type")
    private final int value;

    DeviceType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static DeviceType fromId(final int value) {
        // Codes outside 0 to 4 fall through to WINDOWS, so fromId(7) and fromId(-1) both return
        // WINDOWS.
        switch (value) {
            case 1:
                return IPHONE;
            case 2:
                return ANDROID;
            case 3:
                return PSTN;
            case 4:
                return MAC;
            case 0:
            default:
                return WINDOWS;
        }
    }
}
