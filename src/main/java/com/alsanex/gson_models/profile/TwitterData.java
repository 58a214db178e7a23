/*
 * Maps a Twitter handle, an email, an access token and two option strings to and from JSON through
 * Gson, with plain getters and setters that store and return values unchanged.
 */
package com.alsanex.gson_models.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TwitterData {

    @Expose
    @SerializedName( "twitter_handle")
    String twitterHandle;

    @Expose
    @SerializedName( "email")
    String email;

    /**
     * Both option fields hold whatever string the JSON carries, with no parsing into a boolean or
     * enum.
     */
    @Expose
    @SerializedName( "twitter_opentalkid_option")
    String twitterOpentalkid;

    @Expose
    @SerializedName( "email_opentalkid_option")
    String emailOpentalkid;

    @Expose
    @SerializedName("access_token")
    String accessToken;

    public String getAccessToken() {
        return accessToken;
    }

    public String getEmail() {
        return email;
    }

    public String getEmailOpentalkid() {
        return emailOpentalkid;
    }

    public String getTwitterHandle() {
        return twitterHandle;
    }

    public String getTwitterOpentalkid() {
        return twitterOpentalkid;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmailOpentalkid(String emailOpentalkid) {
        this.emailOpentalkid = emailOpentalkid;
    }

    public void setTwitterHandle(String twitterHandle) {
        this.twitterHandle = twitterHandle;
    }

    public void setTwitterOpentalkid(String twitterOpentalkid) {
        this.twitterOpentalkid = twitterOpentalkid;
    }
}
