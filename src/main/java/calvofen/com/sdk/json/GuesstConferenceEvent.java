/*
 * Payload holding a device identifier, a pincode, a device type and the JVM's time zone ID. Unlike
 * the event classes it does not extend Event and has no type name. Its only constructor takes
 * three arguments and fills the time zone itself.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.TimeZone;

import calvofen.com.sdk.networking.DeviceType;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GuesstConferenceEvent {

    private String deviceIdentifier;

    private String pincode;

    private DeviceType deviceType;

    private String timezone;

    public GuesstConferenceEvent(String deviceIdentifier, String pincode, DeviceType deviceType) {
        this.deviceIdentifier = deviceIdentifier;
        this.pincode = pincode;
        this.deviceType = deviceType;
        // Reads the JVM default zone ID, such as "UTC", once at construction. A later change to
        // the default does not reach an existing instance unless setTimezone is called.
        this.timezone = TimeZone.getDefault().getID();
    }

    public String getDeviceIdentifier() {
        return deviceIdentifier;
    }

    public DeviceType getDeviceType() {
        return deviceType;
    }

    public String getPincode() {
        return pincode;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setDeviceIdentifier(String deviceIdentifier) {
        this.deviceIdentifier = deviceIdentifier;
    }

    public void setDeviceType(DeviceType deviceType) {
        this.deviceType = deviceType;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }
}
