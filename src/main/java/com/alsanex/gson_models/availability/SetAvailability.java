/*
 * Top-level request body that pairs an "auth_token" string with the Data payload under "data".
 * Gson writes the nested Data using its own annotated keys and, by default, leaves out any field
 * that is null.
 */
package com.alsanex.gson_models.availability;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class SetAvailability {

    @SerializedName("auth_token")
    @Expose
    private String authToken;
    @SerializedName("data")
    @Expose
    private Data data;

    public String getAuthToken() {
        return authToken;
    }

    public Data getData() {
        return data;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setData(Data data) {
        this.data = data;
    }

}
