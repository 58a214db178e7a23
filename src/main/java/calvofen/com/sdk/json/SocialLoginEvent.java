/*
 * Login request through an external network, built on the device from the network name, its access
 * token, a push token and a device identifier. The constructor adds the device's default time zone
 * and a fixed ANDROID device type. Jackson writes every field except timezone under a snake_case
 * key.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.TimeZone;

@JsonTypeName("SocialLogin")
@JsonIgnoreProperties(ignoreUnknown = true)
public class SocialLoginEvent extends Event {

    @JsonIgnore
    private final String FB = "FACEBOOK";
    @JsonIgnore
    private final String GOOGLE = "GOOGLE";
    @JsonIgnore
    private final String SLACK = "SLACK";
    /**
     * Each JsonProperty here renames the field's JSON key. The matching getters share the field's
     * name, so Jackson treats each pair as one property under the snake_case key.
     */
    @JsonProperty("access_token")
    private String accessToken;
    @JsonProperty("external_network")
    private String externalNetwork;
    @JsonProperty("push_token")
    private String devicePushToken;
    @JsonProperty("device_identifier")
    private String deviceIdentifier;
    @JsonProperty("device_type")
    private String deviceType;
    private String timezone;

    /**
     * There is no no-argument constructor, so this object is only created by calling code that
     * supplies these four values.
     */
    public SocialLoginEvent(String externalNetwork, String accessToken, String devicePushToken, String deviceIdentifier) {
        super();
        setExternalNetwork(externalNetwork);
        // Takes the ID of the JVM default zone at construction time, for example Europe/Berlin. A
        // later change to the default zone does not update it.
        setTimezone(TimeZone.getDefault().getID());
        setDevicePushToken(devicePushToken);
        setDeviceType("ANDROID");
        setAccessToken(accessToken);
        setDeviceIdentifier(deviceIdentifier);
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getDeviceIdentifier() {
        return deviceIdentifier;
    }

    public String getDevicePushToken() {
        return devicePushToken;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getExternalNetwork() {
        return externalNetwork;
    }

    public String getTimezone() {
        return timezone;
    }

    @Override
    public String getType() {
        return "SocialLogin";
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setDeviceIdentifier(String deviceIdentifier) {
        this.deviceIdentifier = deviceIdentifier;
    }

    public void setDevicePushToken(String devicePushToken) {
        this.devicePushToken = devicePushToken;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setExternalNetwork(String externalNetwork) {
        this.externalNetwork = externalNetwork;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

}
