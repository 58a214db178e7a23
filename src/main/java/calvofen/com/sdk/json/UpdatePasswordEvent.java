/*
 * Event asking to change a user's password. It holds the user id and the old and new passwords
 * after each has been passed through Sha1.compute.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeName;

import calvofen.com.sdk.utils.Sha1;

@JsonTypeName("UpdatePassword")
@JsonIgnoreProperties(ignoreUnknown = true)
public class UpdatePasswordEvent extends Event {

    private String userId;
    private String oldPassword;
    private String newPassword;

    /**
     * The constructor is the only path that applies Sha1.compute. The setters store what they
     * receive, so calling them afterwards replaces the computed values with raw input.
     */
    public UpdatePasswordEvent(String id, String oldPass, String newPass){
        super();
        setUserId(id);
        setOldPassword(Sha1.compute(oldPass));
        setNewPassword(Sha1.compute(newPass));
    }

    public String getNewPassword() {
        return newPassword;
    }

    public String getOldPassword() {
        return oldPassword;
    }

    @Override
    public String getType() {
        return "UpdatePassword";
    }

    public String getUserId() {
        return userId;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
