/*
 * Collects the places, user id, age, bio, tags and timestamp sent to change a profile, each field
 * exposed to Gson under its own key and set only through the setters.
 */
package com.alsanex.gson_models.profile;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.alsanex.gson_models.tags.Tag;

import java.util.List;

@Keep
public class RequestUpdateProfile {

    @Expose
    @SerializedName("places")
    private Places places;
    @Expose
    @SerializedName("user_id")
    private String userId;
    /**
     * age is a String, so Gson writes it as a JSON string, for example "25" rather than 25.
     */
    @Expose
    @SerializedName("age")
    private String age;
    @Expose
    @SerializedName("bio")
    private String bio;

    /**
     * As a primitive long this is always written, so a request built without setTimestamp sends 0.
     */
    @Expose
    @SerializedName("timestamp")
    private long timestamp;


    /**
     * Stays null until setTags is called; Gson omits null fields unless serializeNulls is enabled,
     * so no "tags" key is sent in that case.
     */
    @Expose
    @SerializedName("tags")
    private List<Tag> tags = null;

    public RequestUpdateProfile() {
    }

    public String getAge() {
        return age;
    }

    public String getBio() {
        return bio;
    }

    public Places getPlaces() {
        return places;
    }

    public List<Tag> getTags() {
        return tags;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getUserId() {
        return userId;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public void setPlaces(Places places) {
        this.places = places;
    }

    public void setTags(List<Tag> tags) {
        this.tags = tags;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
