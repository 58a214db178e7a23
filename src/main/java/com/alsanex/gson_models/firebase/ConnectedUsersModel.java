/*
 * Describes one call between two users as a Gson data holder: each annotated field is bound to the
 * JSON key in its @SerializedName, and the caller and receiver profiles are nested
 * FirebaseUserModel objects. It holds no logic; callers fill it by parsing or by setters and read
 * it back by getters, with no checks in between. Four fields carry no annotations
 * (acceptDeclineTime, connectionTime, caller_details, isPushCall), and five annotated fields are
 * declared after the accessors at the end of the class. The initializers decide what a reader sees
 * for keys absent from the JSON.
 */
package com.alsanex.gson_models.firebase;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class ConnectedUsersModel implements Serializable {

    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("call_type")
    private String call_type;

    @Expose
    @SerializedName("call_source")
    private String call_source;

    @Expose
    @SerializedName("receiver_id")
    private String receiver_id;
    private long acceptDeclineTime = 0;
    private long connectionTime = 0;
    @Expose
    @SerializedName("talk_time")
    private String talk_time;

    @Expose
    @SerializedName("talk_id")
    private String talk_id;
    @Expose
    @SerializedName("tags")
    private String tags;
    @Expose
    @SerializedName("caller_id")
    private String caller_id;
    @Expose
    @SerializedName("caller_name")
    private String caller_name;
    @Expose
    @SerializedName("message")
    private String message;

    private FirebaseUserModel caller_details;
    @Expose
    @SerializedName("receiver_details")
    private FirebaseUserModel receiver_details;
    @Expose
    @SerializedName("callDisconnectedReason")
    private String callDisconnectedReason;
    /**
     * Primitive long starting at 0, so an absent key reads as 0 and cannot be told apart from a
     * sent 0.
     */
    @Expose
    @SerializedName("call_duration_millies")
    private long call_duration_millies = 0;
    @Expose
    @SerializedName("extended_by")
    private String extended_by;
    /**
     * Boxed Integer, so recording_length and chunk_length stay null when absent, letting a reader
     * tell a missing value from zero.
     */
    @Expose
    @SerializedName("recording_length")
    private Integer recording_length;
    @Expose
    @SerializedName("chunk_length")
    private Integer chunk_length;
    @Expose
    @SerializedName("user_type")
    private String user_type;
    @Expose
    @SerializedName("caller_user_id")
    private String caller_user_id;
    @Expose
    @SerializedName("receiver_user_id")
    private String receiver_user_id;
    @Expose
    @SerializedName("disconnected_by_user_id")
    private String disconnected_by_user_id;
    /**
     * Starts at -1, so a missing "topic_id" reads as -1 while a sent 0 reads as 0.
     */
    @Expose
    @SerializedName("topic_id")
    private int topic_id = -1;
    /**
     * Boxed, but initialized to 0, so getGroup_id() returns 0 rather than null when the key is
     * absent.
     */
    @Expose
    @SerializedName("group_id")
    private Integer group_id = 0;
    @Expose
    @SerializedName("topic_name")
    private String topic_name = "";
    /**
     * This field, hot_topic_name and common_groups start as empty strings, so their getters return
     * "" rather than null when the keys are absent.
     */
    @Expose
    @SerializedName("topic_title")
    private String topic_title = "";

    @Expose
    @SerializedName("hot_topic_name")
    private String hot_topic_name = "";

    @Expose
    @SerializedName("common_groups")
    private String common_groups = "";

    @Expose
    @SerializedName("group_name")
    private String group_name;

    @Expose
    @SerializedName("unique_id")
    private String unique_id;
    private boolean isPushCall = false;
    /**
     * Boxed Long, so videoRequestId and videoTime are null when their keys are absent.
     */
    @Expose
    @SerializedName("video_request_id")
    private Long videoRequestId;
    @Expose
    @SerializedName("video_time")
    private Long videoTime;

    /**
     * Starts at -1, so a reader sees -1 whenever "english_learner" is absent.
     */
    @Expose
    @SerializedName("english_learner")
    private long english_learner = -1;

    /**
     * The JSON key stays camelCase, "isNewEntry", unlike most keys here; the accessors are
     * isNewEntry() and setNewEntry().
     */
    @Expose
    @SerializedName("isNewEntry")
    private boolean isNewEntry = false;

    @Expose
    @SerializedName("miss_call_reason")
    private String miss_call_reason;

    @Expose
    @SerializedName("subscriber_token")
    private String subscriber_token;

    @Expose
    @SerializedName("call_server")
    private String call_server;

    @Expose
    @SerializedName("session_id")
    private String session_id;

    @Expose
    @SerializedName("pub_token")
    private String pub_token;

    /**
     * Primitive, so false when absent; the accessors are getIs_recorded and setIs_recorded.
     */
    @Expose
    @SerializedName("is_recorded")
    private boolean is_recorded;

    public long getAcceptDeclineTime() {
        return acceptDeclineTime;
    }

    public String getCallDisconnectedReason() {
        return callDisconnectedReason;
    }

    public long getCall_duration_millies() {
        return call_duration_millies;
    }

    public String getCall_server() {
        return call_server;
    }

    public String getCall_source() {
        return call_source;
    }

    public String getCall_type() {
        return call_type;

    }

    public String getCaller_user_id() {
        return caller_user_id;
    }

    public Integer getChunk_length() {
        return chunk_length;
    }

    public String getCommon_groups() {
        return common_groups;
    }

    public long getConnectionTime() {
        return connectionTime;
    }

    public String getDisconnected_by_user_id() {
        return disconnected_by_user_id;
    }

    public long getEnglish_learner() {
        return english_learner;
    }

    public String getExtended_by() {
        return extended_by;
    }

    public String getCaller_id() {
        return caller_id;
    }

    public FirebaseUserModel getCaller_details() {
        return caller_details;
    }

    /**
     * getPubToken and getPub_token both return pub_token, and setPubToken and setPub_token both
     * write it, so either name reads what the other wrote.
     */
    public String getPubToken() {
        return pub_token;
    }

    public String getPub_token() {
        return pub_token;
    }

    public FirebaseUserModel getReceiver_details() {
        return receiver_details;
    }

    public Integer getGroup_id() {
        return group_id;
    }

    public String getHot_topic_name() {
        return hot_topic_name;
    }


    public String getGroup_name() {
        return group_name;
    }

    public String getMiss_call_reason() {
        return miss_call_reason;
    }

    /**
     * Reads ps_call_context, which is declared at the end of the class under the key
     * "ps_call_context".
     */
    public String getPs_call_context() {
        return ps_call_context;
    }

    public String getSubscriber_token() {
        return subscriber_token;
    }

    public boolean getIs_recorded() {
        return is_recorded;
    }

    public void setIs_recorded(boolean is_recorded) {
        this.is_recorded = is_recorded;
    }

    public int getId() {
        return id;
    }

    public Integer getRecording_length() {
        return recording_length;
    }

    public String getTags() {
        return tags;
    }

    public String getTalk_id() {
        return talk_id;
    }

    public String getTalk_time() {
        return talk_time;
    }

    public int getTopic_id() {
        return topic_id;
    }

    public String getTopic_title() {
        return topic_title;
    }

    public String getUser_type() {
        return user_type;
    }

    public String getUnique_id() {
        return unique_id;
    }

    public String getLastConnectedSinchId() {
        return lastConnectedSinchId;
    }

    public String getUserLevel() {
        return userLevel;
    }

    /**
     * Returns userType, bound to the key "userType"; it is a separate field from user_type, bound
     * to "user_type" and read by getUser_type().
     */
    public String getUserType() {
        return userType;
    }

    public Long getVideoRequestId() {
        return videoRequestId;
    }

    public Long getVideoTime() {
        return videoTime;
    }

    public String getSession_id() {
        return session_id;
    }

    public String getReceiver_id() {
        return receiver_id;
    }

    public String getReceiver_user_id() {
        return receiver_user_id;
    }

    public String getMessage() {
        return message;
    }

    public boolean isPushCall() {
        return isPushCall;
    }

    public boolean isNewEntry() {
        return isNewEntry;
    }

    /**
     * record_and_post is a primitive, so this returns false when the key is absent.
     */
    public boolean isRecord_and_post() {
        return record_and_post;
    }

    public void setAcceptDeclineTime(long acceptDeclineTime) {
        this.acceptDeclineTime = acceptDeclineTime;
    }

    public void setCallDisconnectedReason(String callDisconnectedReason) {
        this.callDisconnectedReason = callDisconnectedReason;
    }

    public void setCall_duration_millies(long call_duration_millies) {
        this.call_duration_millies = call_duration_millies;
    }

    public void setCall_server(String call_server) {
        this.call_server = call_server;
    }

    public void setCall_source(String call_source) {
        this.call_source = call_source;
    }

    public void setCall_type(String call_type) {
        this.call_type = call_type;
    }

    public void setCaller_user_id(String caller_user_id) {
        this.caller_user_id = caller_user_id;
    }

    public void setChunk_length(Integer chunk_length) {
        this.chunk_length = chunk_length;
    }

    public void setCommon_groups(String common_groups) {
        this.common_groups = common_groups;
    }

    public void setConnectionTime(long connectionTime) {
        this.connectionTime = connectionTime;
    }

    public void setDisconnected_by_user_id(String disconnected_by_user_id) {
        this.disconnected_by_user_id = disconnected_by_user_id;
    }

    public void setEnglish_learner(long english_learner) {
        this.english_learner = english_learner;
    }

    public void setExtended_by(String extended_by) {
        this.extended_by = extended_by;
    }

    public void setCaller_id(String caller_id) {
        this.caller_id = caller_id;
    }

    public void setCaller_details(FirebaseUserModel caller_details) {
        this.caller_details = caller_details;
    }

    /**
     * Same effect as setPub_token below.
     */
    public void setPubToken(String pub_token) {
        this.pub_token = pub_token;
    }

    public void setPub_token(String pub_token) {
        this.pub_token = pub_token;
    }

    public void setReceiver_details(FirebaseUserModel receiver_details) {
        this.receiver_details = receiver_details;
    }

    /**
     * Takes a primitive int that autoboxes into the Integer field, so this setter cannot put null
     * back into group_id.
     */
    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public void setHot_topic_name(String hot_topic_name) {
        this.hot_topic_name = hot_topic_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public void setMiss_call_reason(String miss_call_reason) {
        this.miss_call_reason = miss_call_reason;
    }

    public void setPs_call_context(String ps_call_context) {
        this.ps_call_context = ps_call_context;
    }

    public void setSubscriber_token(String subscriber_token) {
        this.subscriber_token = subscriber_token;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRecording_length(Integer recording_length) {
        this.recording_length = recording_length;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setTalk_id(String talk_id) {
        this.talk_id = talk_id;
    }

    public void setTalk_time(String talk_time) {
        this.talk_time = talk_time;
    }

    public void setTopic_id(int topic_id) {
        this.topic_id = topic_id;
    }

    public void setTopic_name(String topic_name) {
        this.topic_name = topic_name;
    }

    public void setTopic_title(String topic_title) {
        this.topic_title = topic_title;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public void setUnique_id(String unique_id) {
        this.unique_id = unique_id;
    }

    public void setLastConnectedSinchId(String lastConnectedSinchId) {
        this.lastConnectedSinchId = lastConnectedSinchId;
    }

    public void setPushCall(boolean pushCall) {
        isPushCall = pushCall;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setVideoRequestId(Long videoRequestId) {
        this.videoRequestId = videoRequestId;
    }

    public void setVideoTime(Long videoTime) {
        this.videoTime = videoTime;
    }

    public void setNewEntry(boolean newEntry) {
        isNewEntry = newEntry;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public void setReceiver_id(String receiver_id) {
        this.receiver_id = receiver_id;
    }

    public void setReceiver_user_id(String receiver_user_id) {
        this.receiver_user_id = receiver_user_id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRecord_and_post(boolean record_and_post) {
        this.record_and_post = record_and_post;
    }

    /**
     * Declared after the accessors, but Gson binds these five annotated fields like the others;
     * their position in the class has no effect on mapping.
     */
    @Expose
    @SerializedName("ps_call_context")
    private String ps_call_context;

    /**
     * Bound to "userType", distinct from user_type above, which is bound to "user_type".
     */
    @Expose
    @SerializedName("userType")
    private String userType;

    @Expose
    @SerializedName("userLevel")
    private String userLevel;

    @Expose
    @SerializedName("lastConnectedSinchId")
    private String lastConnectedSinchId;

    @Expose
    @SerializedName("record_and_post")
    private boolean record_and_post;
}
