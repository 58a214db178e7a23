/*
 * Go-live request holding user and talk identifiers, a reason, topics and type strings, the app
 * version name, a timestamp, and a list of CollegeCollection entries under "intent_data". Gson
 * maps each field to its annotated key, and the accessors only store and return values.
 */
package com.alsanex.gson_models.call;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.alsanex.gson_models.college.CollegeCollection;

import java.util.List;

@Keep
public class RequestCallGoLive {

    @SerializedName("reason")
    @Expose
    private String reason;

    @SerializedName("topics")
    @Expose
    private String topics;

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("unique_id")
    @Expose
    private String unique_id;

    @SerializedName("user_id")
    @Expose
    private String user_id;

    /**
     * "talk_id" and "talk_id_long" are separate keys backed by separate fields, a String and a
     * boxed Long. Setting one never updates the other, so a caller that needs both in the JSON
     * must set both.
     */
    @SerializedName("talk_id")
    @Expose
    private String talk_id;

    /**
     * This is a boxed Long, so an unset value stays null and a default Gson leaves it out of the
     * output. The primitive timestamp below behaves differently and is always written, as 0 when
     * unset.
     */
    @SerializedName("talk_id_long")
    @Expose
    private Long talk_id_long;

    @SerializedName("version_name")
    @Expose
    private String version_name;

    /**
     * Holds whatever list reference was set or parsed, with no copying. It is null when the key is
     * absent.
     */
    @SerializedName("intent_data")
    @Expose
    private List<CollegeCollection> intent_data;

    @SerializedName("timestamp")
    @Expose
    private long timestamp;

    public List<CollegeCollection> getIntent_data() {
        return intent_data;
    }

    public String getReason() {
        return reason;
    }

    public String getTalk_id() {
        return talk_id;
    }

    public Long getTalk_id_long() {
        return talk_id_long;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getTopics() {
        return topics;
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

    public String getVersion_name() {
        return version_name;
    }

    public void setIntent_data(List<CollegeCollection> intent_data) {
        this.intent_data = intent_data;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setTalk_id(String talk_id) {
        this.talk_id = talk_id;
    }

    public void setTalk_id_long(Long talk_id_long) {
        this.talk_id_long = talk_id_long;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTopics(String topics) {
        this.topics = topics;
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

    public void setVersion_name(String version_name) {
        this.version_name = version_name;
    }

}
