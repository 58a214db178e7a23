/*
 * Holds an invitation's profile, an external id and a countdown timestamp, filled by Jackson,
 * which skips unknown JSON keys.
 */
package calvofen.com.sdk.models.impl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import calvofen.com.sdk.models.abs.Invitation;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DefaultInvitation implements Invitation {

    private DefaultUserProfile profile;

    private String externalId;

    /**
     * Plain value; nothing in this class derives or checks it.
     */
    private long countDownTimestamp;

    @Override
    public long getCountDownTimestamp() {
        return countDownTimestamp;
    }

    public String getExternalId() {
        return externalId;
    }

    @Override
    public DefaultUserProfile getProfile() {
        return profile;
    }

    public void setCountDownTimestamp(long countDownTimestamp) {
        this.countDownTimestamp = countDownTimestamp;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public void setProfile(DefaultUserProfile profile) {
        this.profile = profile;
    }

}
