/*
 * Represents one talk request as the server returns it, with its user, timing, gift, tag and group
 * data read by Gson from JSON. Instances sort by their time string: compareTo parses both times
 * with getDateFromString and orders later times first. The class is also Serializable, and Java
 * serialization of an instance requires its non-null nested values, such as user, timeOn and
 * giftDetails, to be serializable too, or it fails with NotSerializableException.
 */
package com.alsanex.gson_models.request_talk.sent_requests;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.alsanex.gson_models.college.CollegeCollection;
import com.alsanex.gson_models.facebook.response.User;
import com.alsanex.gson_models.request_talk.GiftDetails;
import com.alsanex.gson_models.request_talk.TimeOn;
import com.alsanex.gson_models.tags.Tag;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@Keep
public class DataRequestOld implements Serializable, Comparable<DataRequestOld> {


    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("time_for")
    @Expose
    private String timeFor;
    @SerializedName("time_on")
    @Expose
    private TimeOn timeOn;
    @SerializedName("gift_details")
    @Expose
    private GiftDetails giftDetails;
    @SerializedName("user")
    @Expose
    private User user;
    @SerializedName("request_id")
    @Expose
    private String requestId;
    @SerializedName("group_id")
    @Expose
    private String group_id;
    @SerializedName("tags")
    @Expose
    private List<Tag> tags = null;
    @SerializedName("is_available")
    @Expose
    private String is_available;
    @SerializedName("is_expired")
    @Expose
    private String isExpired;
    @SerializedName("time")
    @Expose
    private String time;
    /**
     * details is declared as Object, so Gson fills it with whatever JSON shape arrives, such as a
     * map, list, string or number, and callers must check its type before casting.
     */
    @SerializedName("details")
    @Expose
    private Object details;
    @SerializedName("group_name")
    @Expose
    private String group_name;
    @SerializedName("time_zone")
    @Expose
    private String timeZone;
    @SerializedName("slot")
    @Expose
    private String slot;
    /**
     * count, common_tags, is_available and is_expired are all kept as strings, so any numeric or
     * flag meaning has to be parsed by the caller.
     */
    @SerializedName("count")
    @Expose
    private String count;
    @SerializedName("common_tags")
    @Expose
    private String commonTags;
    @SerializedName("group_tags")
    @Expose
    private List<Tag> group_tags;
    @SerializedName("intents")
    @Expose
    private ArrayList<CollegeCollection> intents;
    @SerializedName("start_time")
    @Expose
    private String start_time;
    @SerializedName("end_time")
    @Expose
    private String end_time;
    @SerializedName("id")
    @Expose
    private String id;

    /**
     * Compares the other request's time against this one's, the reverse of natural order, so
     * sorting a list puts the latest time first. For example, if this time is one hour earlier
     * than the other's, date1 is later than date2, the result is positive, and this request is
     * placed after the other.
     */
    @Override
    public int compareTo(DataRequestOld dataRequestOld) {
        Date date1 = getDateFromString(dataRequestOld.getTime());
        // A time that fails to parse becomes the current moment, so such a request sorts as if it
        // were the newest.
        Date date2 = getDateFromString(time);
        return date1.compareTo(date2);
    }

    public String getCommonTags() {
        return commonTags;
    }

    public String getCount() {
        return count;
    }

    /**
     * Parses a time in the form yyyy-MM-dd HH:mm:ss, where HH reads the hour on a 0 to 23 clock,
     * so 14:05:09 means five past two in the afternoon. A new formatter is built on each call, so
     * no formatter state is shared between calls. Locale.ENGLISH keeps parsing the same whatever
     * the device locale.
     */
    public Date getDateFromString(String date) {
        Date date1;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        try {
            date1 = dateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            date1 = new Date();
        }
        return date1;
    }

    public Object getDetails() {
        return details;
    }

    public String getEnd_time() {
        return end_time;
    }

    public GiftDetails getGiftDetails() {
        return giftDetails;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public List<Tag> getGroup_tags() {
        return group_tags;
    }

    public String getId() {
        return id;
    }

    public ArrayList<CollegeCollection> getIntents() {
        return intents;
    }

    public String getIs_available() {
        return is_available;
    }

    public String getIsExpired() {
        return isExpired;
    }

    public String getMessage() {
        return message;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getSlot() {
        return slot;
    }

    public String getStart_time() {
        return start_time;
    }

    public List<Tag> getTags() {
        return tags;
    }

    public String getTime() {
        return time;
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

    public String getType() {
        return type;
    }

    public User getUser() {
        return user;
    }

    public void setCommonTags(String commonTags) {
        this.commonTags = commonTags;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setDetails(Object details) {
        this.details = details;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setGiftDetails(GiftDetails giftDetails) {
        this.giftDetails = giftDetails;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public void setGroup_tags(List<Tag> group_tags) {
        this.group_tags = group_tags;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntents(ArrayList<CollegeCollection> intents) {
        this.intents = intents;
    }

    public void setIs_available(String is_available) {
        this.is_available = is_available;
    }

    public void setIsExpired(String isExpired) {
        this.isExpired = isExpired;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setSlot(String slot) {
        this.slot = slot;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setTags(List<Tag> tags) {
        this.tags = tags;
    }

    public void setTime(String time) {
        this.time = time;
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

    public void setType(String type) {
        this.type = type;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
