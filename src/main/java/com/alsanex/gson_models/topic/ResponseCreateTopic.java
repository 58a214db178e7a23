/*
 * Result of the topic-creation call as Gson parses it: an error text, a feed id, a numeric status
 * and the list of users returned. Because it is Serializable it can be passed on whole, which also
 * needs the User elements to be serializable.
 */
package com.alsanex.gson_models.topic;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.alsanex.gson_models.facebook.response.User;

import java.io.Serializable;
import java.util.List;

@Keep
public class ResponseCreateTopic implements Serializable {

    @Expose
    @SerializedName("error")
    private String error;

    @Expose
    @SerializedName("feed_id")
    private String feed_id;

    @Expose
    @SerializedName("status")
    private Integer status;

    /**
     * Stays null when the response has no users key, so callers must check for null before
     * iterating; status is an Integer and can be null in the same way.
     */
    @Expose
    @SerializedName("users")
    private List<User> users = null;

    public String getError() {
        return error;
    }

    public String getFeed_id() {
        return feed_id;
    }

    public Integer getStatus() {
        return status;
    }

    public List<User> getUsers() {
        return users;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setFeed_id(String feed_id) {
        this.feed_id = feed_id;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setUsers(List<User> users) {
        this.users = users;
    }
}
