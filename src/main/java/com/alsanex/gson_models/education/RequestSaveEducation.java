/*
 * Packs an Education record, a student value, a user id and a timestamp into one object for Gson
 * to write as JSON.
 */
package com.alsanex.gson_models.education;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class RequestSaveEducation {

    /**
     * Starts null, and Gson omits null fields by default, so the output lacks "education" until
     * setEducation supplies a record.
     */
    @Expose
    @SerializedName("education")
    private Education education = null;

    /**
     * Separate from the is_student inside Education; whatever is set here is written independently
     * of that nested value.
     */
    @Expose
    @SerializedName("is_student")
    private String isStudent;

    @Expose
    @SerializedName("user_id")
    private String userId;

    @Expose
    @SerializedName("timestamp")
    private long timestamp;


    public Education getEducation() {
        return education;
    }

    public String getIsStudent() {
        return isStudent;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getUserId() {
        return userId;
    }

    public void setEducation(Education education) {
        this.education = education;
    }

    public void setIsStudent(String isStudent) {
        this.isStudent = isStudent;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
