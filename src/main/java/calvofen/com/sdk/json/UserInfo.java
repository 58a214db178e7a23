/*
 * Describes a user by name, external id and avatar URL, plus device identifier, push token and
 * device type. Two setters return the object so calls can be chained, and toString prints every
 * field.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonProperty;

import calvofen.com.sdk.networking.DeviceType;

/**
 * Lacks JsonIgnoreProperties, so under Jackson's default settings an unknown key makes reading
 * fail.
 */
public class UserInfo {

    @JsonProperty("deviceIdentifier")
    private String deviceIdentifier;
    @JsonProperty("devicePushToken")
    private String devicePushToken;
    @JsonProperty("deviceType")
    private DeviceType deviceType;

    private String name;
    private String externalId;
    private String avatarUrl;

    /**
     * Starts the three text fields as empty strings, not null, while the device fields stay null.
     */
    public UserInfo() {
        this.name = "";
        this.externalId = "";
        this.avatarUrl = "";
    }

    public UserInfo(String name, String externalId, String avatarUrl) {
        super();
        this.name = name;
        this.externalId = externalId;
        this.avatarUrl = avatarUrl;
    }

    public String getAvatarUrl() {
        return this.avatarUrl;
    }

    public String getDeviceIdentifier() {
        return deviceIdentifier;
    }

    public String getDevicePushToken() {
        return devicePushToken;
    }

    public DeviceType getDeviceType() {
        return deviceType;
    }

    public String getExternalId() {
        return this.externalId;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Returns this for chaining, as setName does, e.g. new
     * UserInfo().setName(name).setAvatarUrl(url). setExternalId returns void, so it ends a chain.
     */
    public UserInfo setAvatarUrl(String url) {
        this.avatarUrl = url;
        return this;
    }

    public void setDeviceIdentifier(String deviceIdentifier) {
        this.deviceIdentifier = deviceIdentifier;
    }

    public void setDevicePushToken(String devicePushToken) {
        this.devicePushToken = devicePushToken;
    }

    public void setDeviceType(DeviceType deviceType) {
        this.deviceType = deviceType;
    }

    public void setExternalId(String id) {
        this.externalId = id;
    }

    public UserInfo setName(String name) {
        this.name = name;
        return this;
    }

    @Override
    public String toString() {
        // Null fields print as the text null inside the quotes, so a default-built object gives
        // name='' but deviceIdentifier='null'.
        return "UserInfo{" +
                "name='" + name + '\'' +
                ", externalId='" + externalId + '\'' +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", deviceType=" + deviceType +
                ", deviceIdentifier='" + deviceIdentifier + '\'' +
                ", devicePushToken='" + devicePushToken + '\'' +
                '}';
    }
}
