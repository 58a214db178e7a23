/*
 * Gathers the fields of a create-talk-request call into one object that Gson turns into JSON under
 * the names given in each @SerializedName. Callers fill it through the setters, and the nested
 * TimeOn, GiftDetails, Tag and CollegeCollection values are written inside it as their own JSON
 * objects and arrays. Nothing checks which fields are set. Under Gson's default settings any value
 * left null is simply left out, while timestamp is always sent.
 */
package com.alsanex.gson_models.request_talk.create_request;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.alsanex.gson_models.college.CollegeCollection;
import com.alsanex.gson_models.request_talk.GiftDetails;
import com.alsanex.gson_models.request_talk.TimeOn;
import com.alsanex.gson_models.tags.Tag;

import java.util.List;

@Keep
public class RequestCreateTalkRequest {

    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("time_for")
    @Expose
    private String timeFor;
    @SerializedName("time_on")
    @Expose
    private TimeOn timeOn;
    @SerializedName("gift_details")
    @Expose
    private GiftDetails giftDetails;
    @SerializedName("request_id")
    @Expose
    private String requestId;
    @SerializedName("group_id")
    @Expose
    private String groupId;
    @SerializedName("connect_user_id")
    @Expose
    private String connectUserId;
    @SerializedName("credit")
    @Expose
    private String credit;
    /**
     * tags and relations start as null, so unless a setter supplies a list they are omitted from
     * the JSON rather than sent as empty arrays.
     */
    @SerializedName("tags")
    @Expose
    private List<Tag> tags = null;
    @SerializedName("relations")
    @Expose
    private List<CollegeCollection> relations = null;
    /**
     * Being a primitive, timestamp is sent as 0 when never set, so callers that need a real time
     * must call setTimestamp before the object is serialized.
     */
    @SerializedName("timestamp")
    @Expose
    private long timestamp;

    @SerializedName("time_zone")
    @Expose
    private String timeZone;
    @SerializedName("details")
    @Expose
    private String details;
    /**
     * tag_id sits beside the tags list as a single id string; both can be filled and both are
     * written, since Gson applies no rule between them.
     */
    @SerializedName("tag_id")
    @Expose
    private String tag_id;


    public String getConnectUserId() {
        return connectUserId;
    }

    public String getCredit() {
        return credit;
    }

    public String getDetails() {
        return details;
    }

    public GiftDetails getGiftDetails() {
        return giftDetails;
    }

    public String getGroupId() {
        return groupId;
    }

    public List<CollegeCollection> getRelations() {
        return relations;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getTag_id() {
        return tag_id;
    }

    public List<Tag> getTags() {
        return tags;
    }

    public String getTimeFor() {
        return timeFor;
    }

    public TimeOn getTimeOn() {
        return timeOn;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getUserId() {
        return userId;
    }

    public void setConnectUserId(String connectUserId) {
        this.connectUserId = connectUserId;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setGiftDetails(GiftDetails giftDetails) {
        this.giftDetails = giftDetails;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setRelations(List<CollegeCollection> relations) {
        this.relations = relations;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setTag_id(String tag_id) {
        this.tag_id = tag_id;
    }

    public void setTags(List<Tag> tags) {
        this.tags = tags;
    }

    public void setTimeFor(String timeFor) {
        this.timeFor = timeFor;
    }

    public void setTimeOn(TimeOn timeOn) {
        this.timeOn = timeOn;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
