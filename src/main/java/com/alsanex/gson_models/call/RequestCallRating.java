/*
 * Post-call rating payload. It records who rated whom, the call's ids on several services, rating
 * text and a thumb value, timing values such as call duration and receive times, recording
 * details, and a nested TNCurrentPreferences under "violated_preferences". Gson maps each field to
 * its annotated key. Fields without @Expose are skipped when Gson is built with
 * excludeFieldsWithoutExposeAnnotation, but a default Gson still maps them. The accessors only
 * store and return values and perform no validation.
 */
package com.alsanex.gson_models.call;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.alsanex.gson_models.makefriends.TNCurrentPreferences;

@Keep
public class RequestCallRating {

    /**
     * This is a primitive long, so a missing key reads as 0 and the value is always written, 0 if
     * never set.
     */
    @Expose
    @SerializedName("timestamp")
    private long timestamp;

    /**
     * Request and receiver ids are long here. Gson's long handling also accepts a quoted numeric
     * string such as "42", but a non-numeric string makes the whole parse fail.
     */
    @Expose
    @SerializedName("request_user_id")
    private long requestUserId;

    @Expose
    @SerializedName("receiver_user_id")
    private long receiverUserId;

    /**
     * This is a primitive int, so an unset id is written as 0 rather than omitted.
     */
    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("network")
    private String network;

    @Expose
    @SerializedName("unique_id")
    private String unique_id;

    @Expose
    @SerializedName("rate_text")
    private String rateText;

    /**
     * The thumb rating is kept as text, not as a number or boolean, so Gson sends it exactly as
     * set.
     */
    @Expose
    @SerializedName("thumb_rating")
    private String thumbRating;

    @Expose
    @SerializedName("primary")
    private String primary;

    @SerializedName("karma_points")
    private int karmaPoints;

    @Expose
    @SerializedName("compliments")
    private String compliments;

    @Expose
    @SerializedName("user_type")
    private String userType;

    @Expose
    @SerializedName("english_score")
    private String english_score;

    @Expose
    @SerializedName("tokbox_state")
    private String tokbox_state;

    @Expose
    @SerializedName("talk_id")
    private String talk_id;

    @Expose
    @SerializedName("user_id")
    private String user_id;

    @Expose
    @SerializedName("session_id")
    private String sessionId;

    /**
     * This is a boxed Long, so it is null until set and a default Gson then leaves "call_duration"
     * out. The primitive long timing fields are written even when unset.
     */
    @Expose
    @SerializedName("call_duration")
    private Long callDuration;

    /**
     * "extend_by" and "disconnect_by" are plain strings, and this model places no restriction on
     * their values.
     */
    @Expose
    @SerializedName("extend_by")
    private String extend_by;

    @Expose
    @SerializedName("disconnect_by")
    private String disconnect_by;

    @Expose
    @SerializedName("topic_id")
    private String topic_id;

    @Expose
    @SerializedName("reason")
    private String reason;

    @Expose
    @SerializedName("reason_keyword")
    private String reason_keyword;

    @Expose
    @SerializedName("version_name")
    private String version_name;

    /**
     * "connection_time" and, further down, "talk_time" are Strings, unlike the long timestamps.
     * Gson sends them as JSON strings exactly as the caller set them.
     */
    @Expose
    @SerializedName("connection_time")
    private String connection_time;

    @Expose
    @SerializedName("call_type")
    private String call_type;

    @Expose
    @SerializedName("call_id")
    private String call_id;

    /**
     * call_id, alsanex_call_id, opentok_call_id and sinch_call_id are four distinct keys. Any of
     * them may be null and each is set on its own.
     */
    @Expose
    @SerializedName("alsanex_call_id")
    private String alsanexCallId;

    @Expose
    @SerializedName("opentok_call_id")
    private String openTokCallId;

    @Expose
    @SerializedName("sinch_call_id")
    private String sinch_call_id;

    @Expose
    @SerializedName("feed_id")
    private String feedId;

    @Expose
    @SerializedName("d_request_id")
    private String d_request_id;

    @Expose
    @SerializedName("talk_time")
    private String talkTime;

    /**
     * This is a boxed Integer, so it stays null when unset and a default Gson omits it, whereas
     * the primitive id above is always written.
     */
    @Expose
    @SerializedName("counterparty_id")
    private Integer counterpartyId;

    @SerializedName("talking_points")
    private Integer talkingPoints;

    /**
     * The two received-at values are primitive longs. They are written as 0 when never set, so in
     * the output an unset value cannot be told apart from a real 0.
     */
    @Expose
    @SerializedName("push_get_connect_received_at")
    private long pushGetConnectReceivedAt;

    @Expose
    @SerializedName("fb_get_connect_received_at")
    private long fbGetConnectReceivedAt;

    /**
     * The bean-style getter for this field is isIs_recorded(), but the JSON key stays
     * "is_recorded". The value defaults to false when the key is missing.
     */
    @Expose
    @SerializedName("is_recorded")
    private boolean is_recorded;

    /**
     * This is a boxed Integer and can be null even when is_recorded is true, because nothing in
     * this model ties the two together.
     */
    @Expose
    @SerializedName("recording_length")
    private Integer recording_length;


    /**
     * videoTime and videoRequestId are boxed Longs. They are null until set, and a default Gson
     * leaves them out of the output.
     */
    @Expose
    @SerializedName("video_time")
    private Long videoTime;

    @Expose
    @SerializedName("video_request_id")
    private Long videoRequestId;

    /**
     * The nested object is written using TNCurrentPreferences' own field mapping. When it is null,
     * a default Gson omits the "violated_preferences" key entirely.
     */
    @Expose
    @SerializedName("violated_preferences")
    private TNCurrentPreferences violatedPreferences;


    @SerializedName("swipe_action")
    private int swipeAction;

    @SerializedName("search_query_string")
    private String searchQueryString;

    /**
     * "uta_rating" as an int and "uta_rating_string" as a String are separate keys. Setting one
     * never changes the other.
     */
    @SerializedName("uta_rating")
    private int utaRating;

    @SerializedName("uta_rating_string")
    private String utaRatingString;

    @SerializedName("uta_id")
    private int utaId;

    public String getPrimary() {
        return primary;
    }

    public String getNetwork() {
        return network;
    }

    public String getReason() {
        return reason;
    }

    public String getCompliments() {
        return compliments;
    }

    public String getTalkTime() {
        return talkTime;
    }

    public String getTopic_id() {
        return topic_id;
    }

    public Integer getTalkingPoints() {
        return talkingPoints;
    }

    public String getReason_keyword() {
        return reason_keyword;
    }

    public boolean isIs_recorded() {
        return is_recorded;
    }

    public Integer getRecording_length() {
        return recording_length;
    }

    public void setReason_keyword(String reason_keyword) {
        this.reason_keyword = reason_keyword;
    }

    public void setIs_recorded(boolean is_recorded) {
        this.is_recorded = is_recorded;
    }

    public void setRecording_length(Integer recording_length) {
        this.recording_length = recording_length;
    }

    public int getKarmaPoints() {
        return karmaPoints;
    }

    public String getRateText() {
        return rateText;
    }

    public String getTalk_id() {
        return talk_id;
    }

    public Long getCallDuration() {
        return callDuration;
    }

    public String getExtend_by() {
        return extend_by;
    }

    public String getDisconnect_by() {
        return disconnect_by;
    }

    public String getSessionId() {
        return sessionId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public long getReceiverUserId() {
        return receiverUserId;
    }

    public long getRequestUserId() {
        return requestUserId;
    }

    public int getId() {
        return id;
    }

    public String getUnique_id() {
        return unique_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setRateText(String rateText) {
        this.rateText = rateText;
    }

    public void setThumbRating(String thumbRating) {
        this.thumbRating = thumbRating;
    }

    public void setPrimary(String primary) {
        this.primary = primary;
    }

    public int getUtaRating() {
        return utaRating;
    }

    public int getSwipeAction() {
        return swipeAction;
    }

    public void setUtaRating(int utaRating) {
        this.utaRating = utaRating;
    }

    public void setSwipeAction(int swipeAction) {
        this.swipeAction = swipeAction;
    }


    public String getUtaRatingString() {
        return utaRatingString;
    }

    public void setUtaRatingString(String utaRatingString) {
        this.utaRatingString = utaRatingString;
    }

    public int getUtaId() {
        return utaId;
    }

    public void setUtaId(int utaId) {
        this.utaId = utaId;
    }

    public String getSearchQueryString() {
        return searchQueryString;
    }

    public void setSearchQueryString(String searchQueryString) {
        this.searchQueryString = searchQueryString;
    }

    public void setKarmaPoints(int karmaPoints) {
        this.karmaPoints = karmaPoints;
    }

    public void setTalk_id(String talk_id) {
        this.talk_id = talk_id;
    }

    public void setCallDuration(Long callDuration) {
        this.callDuration = callDuration;
    }

    public void setExtend_by(String extend_by) {
        this.extend_by = extend_by;
    }

    public void setDisconnect_by(String disconnect_by) {
        this.disconnect_by = disconnect_by;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setTalkTime(String talkTime) {
        this.talkTime = talkTime;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setReceiverUserId(long receiverUserId) {
        this.receiverUserId = receiverUserId;
    }

    public void setRequestUserId(long requestUserId) {
        this.requestUserId = requestUserId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUnique_id(String unique_id) {
        this.unique_id = unique_id;
    }

    public void setTalkingPoints(Integer talkingPoints) {
        this.talkingPoints = talkingPoints;
    }

    public void setCounterpartyId(Integer counterpartyId) {
        this.counterpartyId = counterpartyId;
    }

    public String getThumbRating() {
        return thumbRating;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public Integer getCounterpartyId() {
        return counterpartyId;
    }

    public long getPushGetConnectReceivedAt() {
        return pushGetConnectReceivedAt;
    }

    public void setPushGetConnectReceivedAt(long pushGetConnectReceivedAt) {
        this.pushGetConnectReceivedAt = pushGetConnectReceivedAt;
    }

    public long getFbGetConnectReceivedAt() {
        return fbGetConnectReceivedAt;
    }

    public void setFbGetConnectReceivedAt(long fbGetConnectReceivedAt) {
        this.fbGetConnectReceivedAt = fbGetConnectReceivedAt;
    }

    public String getEnglish_score() {
        return english_score;
    }

    public String getUserType() {
        return userType;
    }

    public void setCompliments(String compliments) {
        this.compliments = compliments;
    }

    public String getTokbox_state() {
        return tokbox_state;
    }

    public void setEnglish_score(String english_score) {
        this.english_score = english_score;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setTokbox_state(String tokbox_state) {
        this.tokbox_state = tokbox_state;
    }

    public String getCall_type() {
        return call_type;
    }

    public String getCall_id() {
        return call_id;
    }

    public String getAlsanexCallId() {
        return alsanexCallId;
    }

    public String getOpenTokCallId() {
        return openTokCallId;
    }

    public String getSinch_call_id() {
        return sinch_call_id;
    }

    public String getFeedId() {
        return feedId;
    }

    public void setCall_type(String call_type) {
        this.call_type = call_type;
    }

    public void setCall_id(String call_id) {
        this.call_id = call_id;
    }

    public void setAlsanexCallId(String alsanexCallId) {
        this.alsanexCallId = alsanexCallId;
    }

    public void setOpenTokCallId(String openTokCallId) {
        this.openTokCallId = openTokCallId;
    }

    public void setSinch_call_id(String sinch_call_id) {
        this.sinch_call_id = sinch_call_id;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public String getVersion_name() {
        return version_name;
    }

    public void setVersion_name(String version_name) {
        this.version_name = version_name;
    }

    public String getConnection_time() {
        return connection_time;
    }

    public void setConnection_time(String connection_time) {
        this.connection_time = connection_time;
    }

    public String getD_request_id() {
        return d_request_id;
    }

    public void setD_request_id(String d_request_id) {
        this.d_request_id = d_request_id;
    }

    public Long getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(Long videoTime) {
        this.videoTime = videoTime;
    }

    public Long getVideoRequestId() {
        return videoRequestId;
    }

    public void setVideoRequestId(Long videoRequestId) {
        this.videoRequestId = videoRequestId;
    }

    public TNCurrentPreferences getViolatedPreferences() {
        return violatedPreferences;
    }

    public void setViolatedPreferences(TNCurrentPreferences violatedPreferences) {
        this.violatedPreferences = violatedPreferences;
    }

}
