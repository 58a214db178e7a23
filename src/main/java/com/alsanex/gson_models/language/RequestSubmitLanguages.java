/*
 * Builds a request body with a timestamp, a user id, a name and a string-to-string language map,
 * which Gson writes as a JSON object.
 */
package com.alsanex.gson_models.language;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

@Keep
public class RequestSubmitLanguages {
    /**
     * Uses a boxed Long, so an unset timestamp stays null and a default Gson leaves the key out of
     * its output instead of sending 0.
     */
    @SerializedName("timestamp")
    @Expose
    private Long timestamp;
    @SerializedName("language")
    @Expose
    private HashMap<String, String> language;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("user_id")
    @Expose
    private String userId;

    public HashMap<String, String> getLanguage() {
        return language;
    }

    public String getName() {
        return name;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public String getUserId() {
        return userId;
    }

    public void setLanguage(HashMap<String, String> language) {
        this.language = language;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
