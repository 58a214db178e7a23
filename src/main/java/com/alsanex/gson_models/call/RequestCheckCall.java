/*
 * Carries the identifiers and metadata of one call check as a Gson-mapped bean. Each private field
 * is bound to the JSON key in its @SerializedName, and other code reads or changes it only through
 * the plain getters and setters. Because it implements Serializable, a whole instance can also be
 * passed through Java serialization, for example inside an Android Bundle.
 */
package com.alsanex.gson_models.call;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class RequestCheckCall implements Serializable{

    @SerializedName("user_id")
    @Expose
    private String user_id;
    @SerializedName("check_user_id")
    @Expose
    private String check_user_id;
    @SerializedName("call_id")
    @Expose
    private String call_id;
    @SerializedName("call_type")
    @Expose
    private String call_type;
    @SerializedName("unique_id")
    @Expose
    private String unique_id;
    @SerializedName("talk_id")
    @Expose
    private String talk_id;
    /**
     * A primitive long, so a payload without "timestamp" leaves it at 0 rather than null; the same
     * holds for the int id below.
     */
    @SerializedName("timestamp")
    @Expose
    private long timestamp;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("id")
    @Expose
    private int id;

    public String getCall_id() {
        return call_id;
    }

    public String getCall_type() {
        return call_type;
    }

    public String getCheck_user_id() {
        return check_user_id;
    }

    public int getId() {
        return id;
    }

    public String getTalk_id() {
        return talk_id;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getType() {
        return type;
    }

    public String getUnique_id() {
        return unique_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setCall_id(String call_id) {
        this.call_id = call_id;
    }

    public void setCall_type(String call_type) {
        this.call_type = call_type;
    }

    public void setCheck_user_id(String check_user_id) {
        this.check_user_id = check_user_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTalk_id(String talk_id) {
        this.talk_id = talk_id;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnique_id(String unique_id) {
        this.unique_id = unique_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
