/*
 * Binding target for a login response holding a session id, a user id, an external network and a
 * first-login flag. Jackson fills it through the no-argument constructor and the setters.
 */
package calvofen.com.sdk.events.success;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Unknown JSON keys are skipped instead of failing the binding, so extra fields in the response
 * are tolerated.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LoginSuccessResponseEvent {

    private String externalNetwork;
    /**
     * Stays false when the response omits it. It binds under the property name firstLogin through
     * isFirstLogin and setFirstLogin.
     */
    private boolean firstLogin;
    private String sessionId;
    private String userId;

    public LoginSuccessResponseEvent() {
        super();
    }

    public String getExternalNetwork() {
        return this.externalNetwork;
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public String getUserId() {
        return this.userId;
    }

    public boolean isFirstLogin() {
        return this.firstLogin;
    }

    public void setExternalNetwork(String externalNetwork) {
        this.externalNetwork = externalNetwork;
    }

    public void setFirstLogin(boolean firstLogin) {
        this.firstLogin = firstLogin;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
