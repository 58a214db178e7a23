/*
 * Holds an app-wide settings bundle that Gson reads from JSON. Most entries are flat values such
 * as timers, counts, flags and service identifiers, and a few are nested objects for app-kill
 * messages, user status, block rules and Firebase settings. Most timings and flags arrive as
 * strings and the rest as ints, and the accessors return them exactly as stored, so callers must
 * parse and check them. The one conversion is a boolean view of the presence-failure int. Two
 * fields start with defaults that survive a payload lacking their keys.
 */
package com.alsanex.gson_models.changedata;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.alsanex.gson_models.block.BlockUser;
import com.alsanex.gson_models.firebase.FirebaseSettings;

import java.io.Serializable;

@Keep
public class SettingsPOJO implements Serializable {

    /**
     * The JSON key is "app_kill_message", while the field and its accessors use app_kill. Only the
     * annotation string decides what Gson matches.
     */
    @Expose
    @SerializedName("app_kill_message")
    private AppKill app_kill;

    @SerializedName("paytm_add_on_credits_percent")
    private Integer paytmAddOnCreditsPercent;

    public AppKill getApp_kill() {
        return app_kill;
    }

    public void setApp_kill(AppKill app_kill) {
        this.app_kill = app_kill;
    }

    /**
     * Like most timing values here, kept as a String exactly as it arrives. A missing key leaves
     * null, and any numeric use needs the caller to parse it.
     */
    @Expose
    @SerializedName("disconnect_disable_time")
    private String disconnectDisableTime;
    /**
     * A raw int flag that reads as 0 when the key is absent.
     */
    @Expose
    @SerializedName("show_ads")
    private int showAds;
    @Expose
    @SerializedName("ads_after_short_call_threshold")
    private int adsAfterShortCallThreshold;
    @Expose
    @SerializedName("connection_time")
    private String connection_time;
    /**
     * The three per-kind delays are separate ints, each reading as 0 when the JSON omits it.
     */
    @Expose
    @SerializedName("tr_video_enabled_after_sec")
    private int trVideoEnabledAfterSec;
    @Expose
    @SerializedName("ts_video_enabled_after_sec")
    private int tsVideoEnabledAfterSec;
    @Expose
    @SerializedName("tn_video_enabled_after_sec")
    private int tnVideoEnabledAfterSec;
    /**
     * Credit and point amounts are plain ints, stored as given with no sign or range check.
     */
    @Expose
    @SerializedName("video_accept_credits_earned")
    private int videoAcceptCreditsEarned;
    @Expose
    @SerializedName("video_accept_tp_earned")
    private int videoAcceptTpEarned;
    @Expose
    @SerializedName("video_request_credits_deduct")
    private int videoRequestCreditsDeduct;
    /**
     * An int rather than a boolean, so callers decide which numbers mean enabled; an absent key
     * reads as 0.
     */
    @Expose
    @SerializedName("is_video_enabled")
    private int isVideoEnabled;

    /**
     * Kept separate from connection_time under its own key; both are unparsed strings.
     */
    @Expose
    @SerializedName("connection_time_tr_ts")
    private String connection_time_tr_ts;
    /**
     * A flag carried as a String, not a boolean, so any comparison against expected values happens
     * in calling code. The same applies to is_user_wakeup_enabled, is_sync_log and
     * isGetConnectAck.
     */
    @Expose
    @SerializedName("is_state_change_via_api")
    private String is_state_change_via_api;
    @Expose
    @SerializedName("connection_wait_time")
    private String connection_wait_time;
    @Expose
    @SerializedName("rate_time")
    private String rate_time;
    @Expose
    @SerializedName("mute_time")
    private String muteTime;
    @Expose
    @SerializedName("language_pop_up_time")
    private String language_pop_up_time;
    @Expose
    @SerializedName("reconnect_pop_data_update_time")
    private String reconnect_pop_data_update_time;
    /**
     * extend_call_time, extendCallMaxCount and extendCallInterval all arrive as strings.
     * extendCallCredits, further down, is an int with its own default.
     */
    @Expose
    @SerializedName("extend_call_time")
    private String extend_call_time;
    @Expose
    @SerializedName("no_answer_time")
    private String noAnswerTime;

    @Expose
    @SerializedName("max_connecting_time")
    private String maxConnectingTime;
    @Expose
    @SerializedName("extend_call_max_count")
    private String extendCallMaxCount;
    @Expose
    @SerializedName("extend_call_interval")
    private String extendCallInterval;
    @Expose
    @SerializedName("reconnect_pop_up_time")
    private String reconnect_pop_up_time;

    /**
     * One of the few timing values typed as int. An absent key means 0, and a value that is not a
     * number makes Gson's parse of the whole settings object fail.
     */
    @Expose
    @SerializedName("speech_report_gen_time")
    private int speechReportGenTime;
    @Expose
    @SerializedName("tip_message")
    private String tip_message;
    /**
     * An identifier string passed through unchanged; nothing here validates it.
     */
    @Expose
    @SerializedName("tokbox_app_id")
    private String tokbox_app_id;
    /**
     * Two availability settings kept as strings under keys prefixed "settings_".
     */
    @Expose
    @SerializedName("settings_max_availability_call_duration")
    private String settings_max_availability_call_duration;
    @Expose
    @SerializedName("settings_min_availability_delay")
    private String settings_min_availability_delay;
    /**
     * A plain int count, 0 when absent.
     */
    @Expose
    @SerializedName("call_count")
    private int call_count;
    @Expose
    @SerializedName("is_user_wakeup_enabled")
    private String is_user_wakeup_enabled;
    @Expose
    @SerializedName("is_sync_log")
    private String is_sync_log;

    /**
     * The minimum-duration values for timers, compliments and calls are three separate strings
     * under their own keys.
     */
    @Expose
    @SerializedName("timer_min_call_time")
    private String timer_min_call_time;
    @Expose
    @SerializedName("compliments_min_call_time")
    private String compliments_min_call_time;

    @Expose
    @SerializedName("min_call_duration")
    private String min_call_duration;

    @Expose
    @SerializedName("circle_url_domain")
    private String circle_url_domain;

    /**
     * Gson creates instances through the implicit no-argument constructor, so this initializer
     * runs first and 1 remains when the key is missing.
     */
    @Expose
    @SerializedName("extend_call_credits")
    private int extendCallCredits = 1;
    /**
     * Defaults to true by the same constructor path, so a payload must send false explicitly to
     * turn it off.
     */
    @Expose
    @SerializedName("oncall_speaker_behaviour")
    private boolean oncall_speaker_behaviour = true;

    /**
     * Nested objects: Gson builds each from its JSON object and leaves the field null when the key
     * is absent, so callers must check before reaching into them.
     */
    @Expose
    @SerializedName("talk_now_user_status")
    private TalkNowUserStatus talkNowUserStatus;

    @Expose
    @SerializedName("reconnect_user_status")
    private ReconnectUserStatus reconnectUserStatus;

    @Expose
    @SerializedName("non_polite")
    private NonPolite nonPolite;

    /**
     * A plain string id. Its getter sits just below the Algolia fields and its setter further
     * down, since member order has no effect on Gson.
     */
    @Expose
    @SerializedName("find_college_topic_id")
    private String find_college_topic_id;

    /**
     * The nested Firebase settings follow the same rule and are null when missing.
     */
    @Expose
    @SerializedName("firebase_settings")
    private FirebaseSettings firebaseSettings;

    /**
     * The three Algolia values are separate strings delivered with the settings and returned
     * unchanged.
     */
    @Expose
    @SerializedName("algolia_api_key")
    private String algolia_api_key;

    @Expose
    @SerializedName("algolia_application_id")
    private String algolia_application_id;

    @Expose
    @SerializedName("algolia_index_name")
    private String algolia_index_name;

    public String getFind_college_topic_id() {
        return find_college_topic_id;
    }

    /**
     * Nested block rules, null when the key is missing.
     */
    @Expose
    @SerializedName("block_user")
    private BlockUser blockUser;

    @Expose
    @SerializedName("people_search_unlock_time")
    private String people_search_unlock_time;

    /**
     * Kept as a raw int; the boolean view further down treats only exactly 1 as true.
     */
    @Expose
    @SerializedName("is_user_thrown_out_on_presence_send_failure")
    private int isUserThrownOutOnPresenceSendFailure;

    /**
     * A flag string, stored and returned as is.
     */
    @Expose
    @SerializedName("is_get_connect_ack")
    private String isGetConnectAck;

    public String getIsGetConnectAck() {
        return isGetConnectAck;
    }

    public void setIsGetConnectAck(String isGetConnectAck) {
        this.isGetConnectAck = isGetConnectAck;
    }

    public int getIsUserThrownOutOnPresenceSendFailure() {
        return isUserThrownOutOnPresenceSendFailure;
    }

    public void setIsUserThrownOutOnPresenceSendFailure(int isUserThrownOutOnPresenceSendFailure) {
        this.isUserThrownOutOnPresenceSendFailure = isUserThrownOutOnPresenceSendFailure;
    }
  /**
   * Numeric-sounding but held as a String, so callers must parse it.
   */
  @Expose
   @SerializedName("psz_max_received_requests")
   private String pszMaxReceivedRequests;



    /**
     * Turns the stored int into a boolean by testing for exactly 1: a value of 1 gives true, while
     * 0, 2 or -1 all give false. getIsUserThrownOutOnPresenceSendFailure still returns the raw
     * number.
     */
    public boolean getisUserThrownOutOnPresenceSendFailure() {
        return isUserThrownOutOnPresenceSendFailure == 1;
    }

    public int getTsVideoEnabledAfterSec() {
        return tsVideoEnabledAfterSec;
    }

    public void setTsVideoEnabledAfterSec(int tsVideoEnabledAfterSec) {
        this.tsVideoEnabledAfterSec = tsVideoEnabledAfterSec;
    }

    public String getMuteTime() {
        return muteTime;
    }

    public void setMuteTime(String muteTime) {
        this.muteTime = muteTime;
    }

    public String getMin_call_duration() {
        return min_call_duration;
    }

    public void setMin_call_duration(String min_call_duration) {
        this.min_call_duration = min_call_duration;
    }

    public String getCircle_url_domain() {
        return circle_url_domain;
    }

    public void setCircle_url_domain(String circle_url_domain) {
        this.circle_url_domain = circle_url_domain;
    }

    public String getIs_sync_log() {
        return is_sync_log;
    }

    public void setIs_sync_log(String is_sync_log) {
        this.is_sync_log = is_sync_log;
    }

    public String getTimer_min_call_time() {
        return timer_min_call_time;
    }

    public void setTimer_min_call_time(String timer_min_call_time) {

        this.timer_min_call_time = timer_min_call_time;
    }

    public String getIs_user_wakeup_enabled() {
        return is_user_wakeup_enabled;
    }

    public void setIs_user_wakeup_enabled(String is_user_wakeup_enabled) {
        this.is_user_wakeup_enabled = is_user_wakeup_enabled;
    }

    public String getIs_state_change_via_api() {
        return is_state_change_via_api;
    }

    public void setIs_state_change_via_api(String is_state_change_via_api) {
        this.is_state_change_via_api = is_state_change_via_api;
    }

    public int getVideoAcceptCreditsEarned() {
        return videoAcceptCreditsEarned;
    }

    public void setVideoAcceptCreditsEarned(int videoAcceptCreditsEarned) {
        this.videoAcceptCreditsEarned = videoAcceptCreditsEarned;
    }

    public int getVideoAcceptTpEarned() {
        return videoAcceptTpEarned;
    }

    public void setVideoAcceptTpEarned(int videoAcceptTpEarned) {
        this.videoAcceptTpEarned = videoAcceptTpEarned;
    }

    public int getVideoRequestCreditsDeduct() {
        return videoRequestCreditsDeduct;
    }

    public void setVideoRequestCreditsDeduct(int videoRequestCreditsDeduct) {
        this.videoRequestCreditsDeduct = videoRequestCreditsDeduct;
    }

    public int getIsVideoEnabled() {
        return isVideoEnabled;
    }

    public void setIsVideoEnabled(int isVideoEnabled) {
        this.isVideoEnabled = isVideoEnabled;
    }

    public String getSettings_max_availability_call_duration() {
        return settings_max_availability_call_duration;
    }

    public void setSettings_max_availability_call_duration(String settings_max_availability_call_duration) {
        this.settings_max_availability_call_duration = settings_max_availability_call_duration;
    }

    public String getSettings_min_availability_delay() {
        return settings_min_availability_delay;
    }

    public void setSettings_min_availability_delay(String settings_min_availability_delay) {
        this.settings_min_availability_delay = settings_min_availability_delay;
    }

    public int getTnVideoEnabledAfterSec() {
        return tnVideoEnabledAfterSec;
    }

    public void setTnVideoEnabledAfterSec(int tnVideoEnabledAfterSec) {
        this.tnVideoEnabledAfterSec = tnVideoEnabledAfterSec;
    }

    public int getTrVideoEnabledAfterSec() {
        return trVideoEnabledAfterSec;
    }

    public void setTrVideoEnabledAfterSec(int trVideoEnabledAfterSec) {
        this.trVideoEnabledAfterSec = trVideoEnabledAfterSec;
    }

    public FirebaseSettings getFirebaseSettings() {
        return firebaseSettings;
    }

    public void setFirebaseSettings(FirebaseSettings firebaseSettings) {
        this.firebaseSettings = firebaseSettings;
    }

    public int getShowAds() {
        return showAds;
    }

    /**
     * Returns the same raw int as getShowAds despite the "is" prefix, so either name can be used;
     * neither converts it to a boolean.
     */
    public int isShowAds() {
        return showAds;
    }

    public void setShowAds(int showAds) {
        this.showAds = showAds;
    }

    public int getAdsAfterShortCallThreshold() {
        return adsAfterShortCallThreshold;
    }

    public void setAdsAfterShortCallThreshold(int adsAfterShortCallThreshold) {
        this.adsAfterShortCallThreshold = adsAfterShortCallThreshold;
    }

    /**
     * Two names for the same boolean getter. Both return the field, which is true unless the
     * payload set it false.
     */
    public boolean getOncall_speaker_behaviour() {
        return oncall_speaker_behaviour;
    }

    public boolean isOncall_speaker_behaviour() {
        return oncall_speaker_behaviour;
    }

    public void setOncall_speaker_behaviour(boolean oncall_speaker_behaviour) {
        this.oncall_speaker_behaviour = oncall_speaker_behaviour;
    }

    public String getPeople_search_unlock_time() {
        return people_search_unlock_time;
    }

    public void setPeople_search_unlock_time(String people_search_unlock_time) {
        this.people_search_unlock_time = people_search_unlock_time;
    }

    public int getCall_count() {
        return call_count;
    }

    public void setCall_count(int call_count) {
        this.call_count = call_count;
    }

    public String getAlgolia_api_key() {
        return algolia_api_key;
    }

    public void setAlgolia_api_key(String algolia_api_key) {
        this.algolia_api_key = algolia_api_key;
    }

    public String getAlgolia_application_id() {
        return algolia_application_id;
    }

    public void setAlgolia_application_id(String algolia_application_id) {
        this.algolia_application_id = algolia_application_id;
    }

    public String getAlgolia_index_name() {
        return algolia_index_name;
    }

    public void setAlgolia_index_name(String algolia_index_name) {
        this.algolia_index_name = algolia_index_name;
    }

    public BlockUser getBlockUser() {
        return blockUser;
    }

    public void setBlockUser(BlockUser blockUser) {
        this.blockUser = blockUser;
    }

    public NonPolite getNonPolite() {
        return nonPolite;
    }

    public void setNonPolite(NonPolite nonPolite) {
        this.nonPolite = nonPolite;
    }

    public void setFind_college_topic_id(String find_college_topic_id) {
        this.find_college_topic_id = find_college_topic_id;
    }

    public ReconnectUserStatus getReconnectUserStatus() {
        return reconnectUserStatus;
    }

    public void setReconnectUserStatus(ReconnectUserStatus reconnectUserStatus) {
        this.reconnectUserStatus = reconnectUserStatus;
    }

    public TalkNowUserStatus getTalkNowUserStatus() {
        return talkNowUserStatus;
    }

    public void setTalkNowUserStatus(TalkNowUserStatus talkNowUserStatus) {
        this.talkNowUserStatus = talkNowUserStatus;
    }

    public String getConnection_time_tr_ts() {
        return connection_time_tr_ts;
    }

    public void setConnection_time_tr_ts(String connection_time_tr_ts) {
        this.connection_time_tr_ts = connection_time_tr_ts;
    }


    public String getConnection_wait_time() {
        return connection_wait_time;
    }

    public void setConnection_wait_time(String connection_wait_time) {
        this.connection_wait_time = connection_wait_time;
    }

    public String getRate_time() {
        return rate_time;
    }

    public void setRate_time(String rate_time) {
        this.rate_time = rate_time;
    }

    public String getLanguage_pop_up_time() {
        return language_pop_up_time;
    }

    public void setLanguage_pop_up_time(String language_pop_up_time) {
        this.language_pop_up_time = language_pop_up_time;
    }

    public String getReconnect_pop_data_update_time() {
        return reconnect_pop_data_update_time;
    }

    public void setReconnect_pop_data_update_time(String reconnect_pop_data_update_time) {
        this.reconnect_pop_data_update_time = reconnect_pop_data_update_time;
    }

    public String getExtend_call_time() {
        return extend_call_time;
    }

    public void setExtend_call_time(String extend_call_time) {
        this.extend_call_time = extend_call_time;
    }

    public String getNoAnswerTime() {
        return noAnswerTime;
    }

    public void setNoAnswerTime(String noAnswerTime) {
        this.noAnswerTime = noAnswerTime;
    }

    public String getMaxConnectingTime() {
        return maxConnectingTime;
    }

    public void setMaxConnectingTime(String maxConnectingTime) {
        this.maxConnectingTime = maxConnectingTime;
    }

    public String getExtendCallMaxCount() {
        return extendCallMaxCount;
    }

    public void setExtendCallMaxCount(String extendCallMaxCount) {
        this.extendCallMaxCount = extendCallMaxCount;
    }

    public String getExtendCallInterval() {
        return extendCallInterval;
    }

    public void setExtendCallInterval(String extendCallInterval) {
        this.extendCallInterval = extendCallInterval;
    }

    public String getReconnect_pop_up_time() {
        return reconnect_pop_up_time;
    }

    public void setReconnect_pop_up_time(String reconnect_pop_up_time) {
        this.reconnect_pop_up_time = reconnect_pop_up_time;
    }

    public int getExtendCallCredits() {
        return extendCallCredits;
    }

    public void setExtendCallCredits(int extendCallCredits) {
        this.extendCallCredits = extendCallCredits;
    }

    public String getDisconnectDisableTime() {
        return disconnectDisableTime;
    }

    public void setDisconnectDisableTime(String disconnectDisableTime) {
        this.disconnectDisableTime = disconnectDisableTime;
    }

    public int getSpeechReportGenTime() {
        return speechReportGenTime;
    }

    public void setSpeechReportGenTime(int speechReportGenTime) {
        this.speechReportGenTime = speechReportGenTime;
    }

    public String getTip_message() {
        return tip_message;
    }

    public void setTip_message(String tip_message) {
        this.tip_message = tip_message;
    }

    public String getConnection_time() {
        return connection_time;
    }

    public void setConnection_time(String connection_time) {
        this.connection_time = connection_time;
    }

    public String getCompliments_min_call_time() {
        return compliments_min_call_time;
    }

    public void setCompliments_min_call_time(String compliments_min_call_time) {
        this.compliments_min_call_time = compliments_min_call_time;
    }

    public String getTokbox_app_id() {
        return tokbox_app_id;
    }

    public void setTokbox_app_id(String tokbox_app_id) {
        this.tokbox_app_id = tokbox_app_id;
    }

   public String getPszMaxReceivedRequests() {
        return pszMaxReceivedRequests;
    }

    public void setPszMaxReceivedRequests(String pszMaxReceivedRequests) {
        this.pszMaxReceivedRequests = pszMaxReceivedRequests;
    }

    /**
     * Returns a field declared just after this setter pair; Java allows a member to be used before
     * its declaration line.
     */
    public String getReconnectCredit() {
        return reconnectCredit;
    }

    public void setReconnectCredit(String reconnectCredit) {
        this.reconnectCredit = reconnectCredit;
    }
  
    @Expose
    @SerializedName("reconnect_credit")
    private String reconnectCredit;
    
    /**
     * Returns the boxed value, which is null when the key was absent or the field was skipped.
     * Unboxing it into an int without a check throws NullPointerException.
     */
    public Integer getPaytmAddOnCreditsPercent() {
        return paytmAddOnCreditsPercent;
    }

    public void setPaytmAddOnCreditsPercent(Integer paytmAddOnCreditsPercent) {
        this.paytmAddOnCreditsPercent = paytmAddOnCreditsPercent;
    }

}
