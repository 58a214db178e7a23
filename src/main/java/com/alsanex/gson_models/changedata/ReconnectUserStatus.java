/*
 * Groups the "connect" and "call" sub-objects, which Gson builds as Connect and Call instances;
 * each getter returns null when its key was absent from the JSON.
 */
package com.alsanex.gson_models.changedata;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class ReconnectUserStatus {
    @Expose
    @SerializedName("connect")
    private Connect connect;
    @Expose
    @SerializedName("call")
    private Call call;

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
