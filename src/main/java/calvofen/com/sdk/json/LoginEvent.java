/*
 * Event carrying a login name, the value Sha1.compute returns for the password, the JVM time zone
 * ID, a push token, a device identifier and a fixed device type. The constructor does the hashing
 * and fills the derived fields. getType matches the "Login" type name.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.TimeZone;

import calvofen.com.sdk.utils.Sha1;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeName("Login")
public class LoginEvent extends Event {

    private String login;

    private String password;

    private String timezone;

    private String devicePushToken;

    private String deviceType;

    private String deviceIdentifier;

    public LoginEvent(String login, String password, String devicePushToken, String deviceIdentifier) {
        this.login = login;
        // The plain password goes through Sha1.compute and only the result is kept. setPassword
        // stores its argument unchanged, so a value set there must already be in computed form.
        this.password = Sha1.compute(password);
        this.timezone = TimeZone.getDefault().getID();
        this.devicePushToken = devicePushToken;
        // Device type is fixed to "ANDROID" whatever the device; setDeviceType can replace it
        // afterwards.
        this.deviceType = "ANDROID";
        this.deviceIdentifier = deviceIdentifier;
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

    public String getLogin() {
        return login;
    }

    public String getPassword() {
        return password;
    }

    public String getTimezone() {
        return timezone;
    }

    @Override
    public String getType() {
        return "Login";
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

    public void setLogin(String login) {
        this.login = login;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }
}
