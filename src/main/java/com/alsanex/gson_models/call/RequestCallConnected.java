/*
 * Call-connected record holding the call's identifiers on several services, the two user ids,
 * topic and feed ids, a timestamp and a numeric id, each mapped to a snake_case JSON key by Gson.
 * It implements Serializable, so an instance can also travel in an Android Intent or Bundle extra.
 * Every field is a String or a primitive, which Java serialization handles. The accessors only
 * store and return values.
 */
package com.alsanex.gson_models.call;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class RequestCallConnected implements Serializable {

    @Expose
    @SerializedName("call_type")
    private String call_type;

    @Expose
    @SerializedName("call_source")
    private String call_source;

    /**
     * The four call id fields are independent strings, and any of them may be null. A default Gson
     * leaves null ones out of its output.
     */
    @Expose
    @SerializedName("alsanex_call_id")
    private String alsanexCallId;

    @Expose
    @SerializedName("opentok_call_id")
    private String openTokCallId;

    @Expose
    @SerializedName("sinch_call_id")
    private String sinchCallId;

    /**
     * This is a primitive long, so a missing "timestamp" key reads as 0. Serialization always
     * writes the number, 0 if it was never set.
     */
    @Expose
    @SerializedName("timestamp")
    private long timestamp;

    @Expose
    @SerializedName("unique_id")
    private String unique_id;

    /**
     * User ids are Strings here, while RequestCallRating keeps the same "request_user_id" and
     * "receiver_user_id" keys as long. Moving a value between the two models needs parsing.
     */
    @Expose
    @SerializedName("request_user_id")
    private String requestUserId;

    @Expose
    @SerializedName("receiver_user_id")
    private String receiverUserId;

    @Expose
    @SerializedName("topic_id")
    private String topic_id;

    /**
     * This is a primitive int, so an unset id is sent as 0 rather than omitted.
     */
    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("calvofen_conf_id")
    private String calvofenConfId;

    @Expose
    @SerializedName("feed_id")
    private String feedId;

    public String getCall_source() {
        return call_source;
    }


    public String getCall_type() {
        return call_type;
    }

    public String getFeedId() {
        return feedId;
    }

    public int getId() {
        return id;
    }

    public String getOpenTokCallId() {
        return openTokCallId;
    }

    public String getAlsanexCallId() {
        return alsanexCallId;
    }


    public String getReceiverUserId() {
        return receiverUserId;
    }

    public String getRequestUserId() {
        return requestUserId;
    }

    public String getSinchCallId() {
        return sinchCallId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getTopic_id() {
        return topic_id;
    }

    public String getUnique_id() {
        return unique_id;
    }

    public String getCalvofenConfId() {
        return calvofenConfId;
    }

    public void setCall_source(String call_source) {
        this.call_source = call_source;
    }

    public void setCall_type(String call_type) {
        this.call_type = call_type;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOpenTokCallId(String openTokCallId) {
        this.openTokCallId = openTokCallId;
    }

    public void setAlsanexCallId(String alsanexCallId) {
        this.alsanexCallId = alsanexCallId;
    }

    public void setReceiverUserId(String receiverUserId) {
        this.receiverUserId = receiverUserId;
    }

    public void setRequestUserId(String requestUserId) {
        this.requestUserId = requestUserId;
    }

    public void setSinchCallId(String sinchCallId) {
        this.sinchCallId = sinchCallId;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    public void setUnique_id(String unique_id) {
        this.unique_id = unique_id;
    }

    public void setCalvofenConfId(String calvofenConfId) {
        this.calvofenConfId = calvofenConfId;
    }

}
