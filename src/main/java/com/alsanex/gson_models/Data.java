/*
 * Gson model for the "data" payload inside server responses, gathering fields used by many
 * different endpoints into one class, so any single response fills only some of them and leaves
 * the rest null, false or 0. @Keep stops code shrinking from removing or renaming the class, so
 * the reflective field mapping survives release builds. The @Expose markers matter only when Gson
 * is built with excludeFieldsWithoutExposeAnnotation. count arrives as text, and getCountInt turns
 * it into a number for callers that need arithmetic.
 */
package com.alsanex.gson_models;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.alsanex.gson_models.facebook.response.User;
import com.alsanex.gson_models.request.TalkRequest;
import com.alsanex.gson_models.request_talk.sent_requests.DataRequestOld;

import java.util.List;

@Keep
public class Data {


    @Expose
    @SerializedName("request_id")
    private String request_id;

    /**
     * Kept as the raw string from JSON; getCountInt gives the numeric value, with 0 for null or
     * unparsable text.
     */
    @Expose
    @SerializedName(value = "count")
    private String count;

    @Expose
    @SerializedName(value = "location")
    private String location;

    @Expose
    @SerializedName(value = "show_tab")
    private String show_tab;


    /**
     * A string, not a number, so any arithmetic on the balance needs parsing first.
     */
    @Expose
    @SerializedName(value = "credit_bal")
    private String creditBal;

    /**
     * Primitive, so a response without "is_ad_enabled" reads as false.
     */
    @Expose
    @SerializedName(value = "is_ad_enabled")
    private boolean isAdEnabled;


    /**
     * Stays null when the key is absent, so callers must check before iterating.
     */
    @Expose
    @SerializedName("list")
    private List<User> userList = null;

    /**
     * Boxed Integer, so it is null when no OTP is sent, unlike the primitive counters, which read
     * 0.
     */
    @Expose
    @SerializedName("otp")
    private Integer otp;

    @Expose
    @SerializedName("share_url")
    private String shareUrl;


    @Expose
    @SerializedName("invitation_link")
    private String invitation_link;

    /**
     * Public and without accessors, unlike the other fields here, so callers read and write it
     * directly.
     */
    @Expose
    @SerializedName("unseen_count")
    public int unseen_count;

    /**
     * Primitive, so it is false when the key is absent.
     */
    @Expose
    @SerializedName("resend_fcm")
    private boolean resendFcm;
    @Expose
    @SerializedName("is_available")
    private String isAvailable;

    @Expose
    @SerializedName("user_call_recording_count")
    private int userCallRecordingCount;

    @Expose
    @SerializedName("intro_audio_url")
    private String intro_audio_url;

    @Expose
    @SerializedName("my_role")
    private String my_role;

    /**
     * request and talk_request come under separate keys with different types; a response may carry
     * either, both or neither.
     */
    @Expose
    @SerializedName("request")
    private DataRequestOld request;

    @Expose
    @SerializedName("talk_request")
    private TalkRequest talkRequest;


    @Expose
    @SerializedName("message")
    private String message;


    @Expose
    @SerializedName("gems_used")
    private int gems_used;

    /**
     * Boxed like voice_opinion_count, so null signals that the key was absent rather than a count
     * of 0.
     */
    @Expose
    @SerializedName("user_talent_count")
    private Integer userTalentCount;

    @Expose
    @SerializedName("voice_opinion_count")
    private Integer voiceOpinionCount;

    public Integer getVoiceOpinionCount() {
        return voiceOpinionCount;
    }

    public void setVoiceOpinionCount(Integer voiceOpinionCount) {
        this.voiceOpinionCount = voiceOpinionCount;
    }

    public String getCreditBal() {
        return creditBal;
    }

    public void setCreditBal(String creditBal) {
        this.creditBal = creditBal;
    }

    public boolean isResendFcm() {
        return resendFcm;
    }

    public void setResendFcm(boolean resendFcm) {
        this.resendFcm = resendFcm;
    }

    public String getCount() {
        return count;
    }

    /**
     * Parses count as a base-10 int. It returns 0 when count is null, and also when parsing throws
     * NumberFormatException, for text such as "12a", " 12" or "3000000000" (beyond int range);
     * "12" gives 12 and "-3" gives -3. A result of 0 can therefore mean a real zero, a missing
     * value or bad input.
     */
    public int getCountInt() {
        int parsedCount = 0;
        try {
            if (count != null) {
                parsedCount = Integer.parseInt(count);
            }
        } catch (NumberFormatException ignored) {
        }
        return parsedCount;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public int getUserCallRecordingCount() {
        return userCallRecordingCount;
    }

    public void setUserCallRecordingCount(int userCallRecordingCount) {
        this.userCallRecordingCount = userCallRecordingCount;
    }

    public String getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(String isAvailable) {
        this.isAvailable = isAvailable;
    }

    public String getIntro_audio_url() {
        return intro_audio_url;
    }

    public void setIntro_audio_url(String intro_audio_url) {
        this.intro_audio_url = intro_audio_url;
    }

    public String getMy_role() {
        return my_role;
    }

    public void setMy_role(String my_role) {
        this.my_role = my_role;
    }

    public DataRequestOld getRequest() {
        return request;
    }

    public void setRequest(DataRequestOld request) {
        this.request = request;
    }

    public String getInvitation_link() {
        return invitation_link;
    }

    public void setInvitation_link(String invitation_link) {
        this.invitation_link = invitation_link;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this object.
     */
    public java.util.List<User> getUserList() {
        return userList;
    }

    public boolean isAdEnabled() {
        return isAdEnabled;
    }

    public void setAdEnabled(boolean adEnabled) {
        isAdEnabled = adEnabled;
    }

    public void setUserList(java.util.List<User> userList) {
        this.userList = userList;
    }

    public Integer getOtp() {
        return otp;
    }

    public void setOtp(Integer otp) {
        this.otp = otp;
    }

    public String getLocation() {
        return location;
    }


    public void setLocation(String location) {
        this.location = location;
    }

    public String getRequest_id() {
        return request_id;
    }

    public void setRequest_id(String request_id) {
        this.request_id = request_id;
    }

    public String getShow_tab() {
        return show_tab;
    }

    public void setShow_tab(String show_tab) {
        this.show_tab = show_tab;
    }

    public TalkRequest getTalkRequest() {
        return talkRequest;
    }

    public void setTalkRequest(TalkRequest talkRequest) {
        this.talkRequest = talkRequest;
    }

    public int getGems_used() {
        return gems_used;
    }

    public void setGems_used(int gems_used) {
        this.gems_used = gems_used;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Integer getUserTalentCount() {
        return userTalentCount;
    }

    public void setUserTalentCount(Integer userTalentCount) {
        this.userTalentCount = userTalentCount;
    }
}
