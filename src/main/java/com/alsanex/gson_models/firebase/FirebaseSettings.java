/*
 * Holds three strings that Gson binds from the keys "firebase_url", "api_key" and
 * "android_app_id", with a plain getter and setter for each and no checks; a key absent from the
 * JSON leaves its field null.
 */
package com.alsanex.gson_models.firebase;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class FirebaseSettings implements Serializable {

    @Expose
    @SerializedName("firebase_url")
    private String firebase_url;

    @Expose
    @SerializedName("api_key")
    private String api_key;

    @Expose
    @SerializedName("android_app_id")
    private String android_app_id;

    public String getAndroid_app_id() {
        return android_app_id;
    }

    public String getApi_key() {
        return api_key;
    }

    public String getFirebase_url() {
        return firebase_url;
    }

    public void setAndroid_app_id(String android_app_id) {
        this.android_app_id = android_app_id;
    }

    public void setApi_key(String api_key) {
        this.api_key = api_key;
    }

    public void setFirebase_url(String firebase_url) {
        this.firebase_url = firebase_url;
    }
}
