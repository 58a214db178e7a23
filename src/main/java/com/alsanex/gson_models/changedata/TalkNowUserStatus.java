/*
 * Holds two nested objects bound to the JSON keys "call" and "connect", with plain getters and
 * setters.
 */
package com.alsanex.gson_models.changedata;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class TalkNowUserStatus {


    /**
     * Both fields start null, so when a key is missing the matching getter returns null.
     */
    @SerializedName("call")
    @Expose
    private Call call;

    @SerializedName("connect")
    @Expose
    private Connect connect;

    public Call getCall() {
        return call;
    }

    public Connect getConnect() {
        return connect;
    }

    public void setCall(Call call) {
        this.call = call;
    }

    public void setConnect(Connect connect) {
        this.connect = connect;
    }
}
