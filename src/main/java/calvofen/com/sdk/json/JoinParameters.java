/*
 * Holds join parameters: device type, SDP version, participant role and a metadata map. The device
 * type and SDP version use snake_case JSON keys. getType and @JsonTypeName both use the name
 * "DeviceType".
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.HashMap;

import calvofen.com.sdk.networking.DeviceType;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeName("DeviceType")
public class JoinParameters extends Event {

    /**
     * Starts as an empty map and has no getter or setter. Serialization therefore emits an empty
     * object rather than null unless Jackson fills the map from input.
     */
    @JsonProperty(value = "metadata")
    private HashMap<String, Object> metadata = new HashMap<>();

    @JsonProperty(value = "device_type")
    private DeviceType deviceType;

    @JsonProperty(value = "sdp_version")
    private String sdpVersion;

    @JsonProperty(value = "participantType")
    private String participantType;

    /**
     * No-argument constructor for Jackson. It leaves deviceType, sdpVersion and participantType
     * null.
     */
    public JoinParameters() {

    }

    public JoinParameters(final DeviceType deviceType, final boolean isListener) {
        this();
        this.deviceType = deviceType;
        this.sdpVersion = "SDP_V2";
        // isListener true gives "LISTENER" and false gives "USER". On this path sdpVersion is
        // always "SDP_V2".
        this.participantType = isListener ? "LISTENER" : "USER";
    }

    public DeviceType getDeviceType() {
        return deviceType;
    }

    public String getParticipantType() {
        return participantType;
    }

    public String getSdpVersion() {
        return sdpVersion;
    }

    @Override
    public String getType() {
        return "DeviceType";
    }

    public void setDeviceType(DeviceType deviceType) {
        this.deviceType = deviceType;
    }

    public void setParticipantType(String participantType) {
        this.participantType = participantType;
    }

    public void setSdpVersion(String sdpVersion) {
        this.sdpVersion = sdpVersion;
    }
}
