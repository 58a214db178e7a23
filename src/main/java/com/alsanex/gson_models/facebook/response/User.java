/*
 * Models one user record as Gson reads it from server replies: profile, location, account flags,
 * chat and call identifiers, settings, groups, and nested presence and audio objects. Gson creates
 * it through the explicit no-argument constructor and then sets fields by reflection, so the
 * initializers on user_role and profile_pic survive whenever their keys are missing. The type is
 * Serializable, and Comparable so a list of users sorts by lastTalkedTime, newest first, with
 * compareTo parsing both time strings through getDateFromString on every comparison. Flags arrive
 * as boolean, int, Integer or String and are stored unconverted.
 */
package com.alsanex.gson_models.facebook.response;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.alsanex.gson_models.changedata.SettingsPOJO;
import com.alsanex.gson_models.group.Group;
import com.alsanex.gson_models.hottopic.AudioDetails;
import com.alsanex.gson_models.language.DisplayLanguage;
import com.alsanex.gson_models.question.Questionnaire;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@Keep
public class User implements Serializable, Comparable<User> {

    @Expose
    @SerializedName("sinch_id")
    private String sinchId;
    @Expose
    @SerializedName("chat_id")
    private String chatId;
    @Expose
    @SerializedName("user_id")
    private String userId;

    @SerializedName("audio_details")
    private AudioDetails audioDetails;

    /**
     * Boxed Integer whose -1 is kept when user_role is absent from the JSON; an explicit JSON null
     * still sets it to null, so callers unboxing it must check.
     */
    @Expose
    @SerializedName("user_role")
    private Integer user_role = -1;

    @Expose
    @SerializedName("time")
    private String time;

    @Expose
    @SerializedName("favourite")
    private boolean favourite;

    @Expose
    @SerializedName("is_selected")
    private boolean is_selected;

    /**
     * Expected as yyyy-MM-dd HH:mm:ss text; it stays a string, and compareTo parses it again on
     * every comparison rather than caching a Date.
     */
    @Expose
    @SerializedName("last_talked_time")
    private String lastTalkedTime;

    /**
     * The backing field is declared just below; its place in the class matters to neither Java nor
     * Gson.
     */
    public String getRequest_id() {
        return request_id;
    }

    public void setRequest_id(String request_id) {
        this.request_id = request_id;
    }

    @Expose
    @SerializedName("request_id")
    private String request_id;

    @Expose
    @SerializedName("level")
    private String level;
    @Expose
    @SerializedName("city")
    private String city;
    /**
     * Starts as an empty string, so a record whose JSON lacks profile_pic yields an empty string
     * from getProfile_pic instead of null.
     */
    @Expose
    @SerializedName("profile_pic")
    private String profile_pic = "";
    @Expose
    @SerializedName("username")
    private String username;

    @Expose
    @SerializedName("time_zone")
    private String time_zone;
    @Expose
    @SerializedName("minutes_of_call")
    private String minutesOfCall;
    /**
     * Counts such as totalCookies, totalGems and minutesOfCall are strings, so any arithmetic
     * needs the caller to parse them first.
     */
    @Expose
    @SerializedName("total_cookies")
    private String totalCookies;
    @Expose
    @SerializedName("total_gems")
    private String totalGems;
    @Expose
    @SerializedName("name")
    private String name;

    /**
     * Has only the isVerifiedTalker getter, so the value is set only by deserialization.
     */
    @Expose
    @SerializedName("is_verified_talker")
    private boolean isVerifiedTalker;

    /**
     * An int flag, unlike the boolean flags near it; a missing key leaves 0.
     */
    @Expose
    @SerializedName("is_facebook_connect")
    private int is_facebook_connect;

    @Expose
    @SerializedName("state")
    private String state;
    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("gender")
    private String gender;
    @Expose
    @SerializedName("is_student")
    private String is_student;
    @Expose
    @SerializedName("education")
    private String education;

    @Expose
    @SerializedName("country_code")
    private String country_code;



    @Expose
    @SerializedName("country")
    private String country;
    /**
     * Its getter is named isIs_blocked; it is separate from the exposed blocked field, and each
     * reads its own key.
     */
    @SerializedName("is_blocked")
    private boolean is_blocked;
    @Expose
    @SerializedName("is_logout")
    private boolean isLogout;
    @Expose
    @SerializedName("blocked")
    private boolean blocked;

    /**
     * Read from favouriting_you and distinct from favourite; neither field updates the other.
     */
    @SerializedName("favouriting_you")
    private boolean favouritingYou;

    @Expose
    @SerializedName("login_required")
    private boolean loginRequired;
    /**
     * Gson builds a PresenceSystem from the nested presence_system object; that type is
     * Serializable too, as Java serialization of this record needs while the field is set.
     */
    @Expose
    @SerializedName("presence_system")
    private PresenceSystem presenceSystem;

    @Expose
    @SerializedName("can_be_favourited")
    private boolean canBefavourited;

    @Expose
    @SerializedName("can_chat")
    private boolean canChat;

    /**
     * Gson builds each Questionnaire from the validation_answers array; an absent key leaves the
     * list null, not empty.
     */
    @Expose
    @SerializedName("validation_answers")
    private List<Questionnaire> validationList;
    @Expose
    @SerializedName("auth_token")
    private String auth_token;
    /**
     * An int here, while FacebookModel sends otp as a string; a missing key reads as 0.
     */
    @Expose
    @SerializedName("otp")
    private int otp;

    public void setIs_blocked(boolean is_blocked) {
        this.is_blocked = is_blocked;
    }

    public boolean isLogout() {
        return isLogout;
    }

    public void setLogout(boolean logout) {
        isLogout = logout;
    }

    /**
     * Kept as a string; whatever text arrives is stored without conversion to a boolean.
     */
    @Expose
    @SerializedName("is_exist")
    private String is_exist;


    @Expose
    @SerializedName("is_availability_set")
    private int isAvailabilitySet;

    @Expose
    @SerializedName("is_proficiency_added")
    private boolean is_proficiency_added;

    @Expose
    @SerializedName("display_language")
    private String display_language;

    @Expose
    @SerializedName("display_languages_list")
    private List<DisplayLanguage> display_languages_list;

    /**
     * Boxed, so an absent key gives null rather than 0.
     */
    @Expose
    @SerializedName("is_search_enable")
    private Integer is_search_enable;

    @Expose
    @SerializedName("is_invited")
    private String is_invited;

    /**
     * No setter exists; only Gson or Java deserialization fills it, and getAccount_status returns
     * 0 when it was never set.
     */
    @SerializedName("account_status")
    private int account_status;

    @Expose
    @SerializedName("settings")
    private SettingsPOJO settings;

    @Expose
    @SerializedName("location")
    private String location;
    @Expose
    @SerializedName("display_location")
    private String display_location;


    /**
     * Maps the groups key to groupList; as with the other lists, a missing key gives null, so
     * check before iterating.
     */
    @Expose
    @SerializedName("groups")
    private List<Group> groupList;

    @Expose
    @SerializedName("is_sent")
    private String is_sent;


    @Expose
    @SerializedName("call_requested")
    private String callRequested;


    /**
     * Gson calls this constructor before setting fields, which runs the initializers; without it,
     * Gson would allocate the object without any constructor and user_role and profile_pic would
     * start as null.
     */
    public User() {

    }

    /**
     * Sets only name and phone_no; user_role stays -1, profile_pic stays empty, and every other
     * field keeps its default.
     */
    public User(String name, String phone_no) {
        this.name = name;
        this.phone_no = phone_no;
    }

    public boolean isFavourite() {
        return favourite;
    }

    public void setFavourite(boolean favourite) {
        this.favourite = favourite;
    }

    public boolean isIs_selected() {
        return is_selected;
    }

    public void setIs_selected(boolean is_selected) {
        this.is_selected = is_selected;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Changing this value moves the user's place in any sorted list, so such a list needs sorting
     * again.
     */
    public void setLastTalkedTime(String time) {
        this.lastTalkedTime = time;
    }

    public String getTotalCookies() {
        return totalCookies;
    }

    public void setTotalCookies(String totalCookies) {
        this.totalCookies = totalCookies;
    }

    public String getCallRequested() {
        return callRequested;
    }

    public void setCallRequested(String callRequested) {
        this.callRequested = callRequested;
    }

    public String getTotalGems() {
        return totalGems;
    }

    public void setTotalGems(String totalGems) {
        this.totalGems = totalGems;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isVerifiedTalker() {
        return isVerifiedTalker;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTime_zone() {
        return time_zone;
    }

    public void setTime_zone(String time_zone) {
        this.time_zone = time_zone;
    }

    public int getOtp() {
        return otp;
    }

    public void setOtp(int otp) {
        this.otp = otp;
    }

    @Expose
    @SerializedName("is_uninstalled")
    private boolean isUninstalled;

    public boolean isUninstalled() {
        return isUninstalled;
    }

    public void setUninstalled(boolean unInstalled) {
        isUninstalled = unInstalled;
    }


    /**
     * Returns the stored list itself, so changes made through it alter this record.
     */
    public List<Group> getGroupList() {
        return groupList;
    }

    public int getIsAvailabilitySet() {
        return isAvailabilitySet;
    }

    public void setIsAvailabilitySet(int isAvailabilitySet) {
        this.isAvailabilitySet = isAvailabilitySet;
    }

    public void setGroupList(List<Group> groupList) {
        this.groupList = groupList;
    }

    public String getIs_exist() {
        return is_exist;
    }

    public void setIs_exist(String is_exist) {
        this.is_exist = is_exist;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public List<DisplayLanguage> getDisplay_languages_list() {
        return display_languages_list;
    }

    public void setDisplay_languages_list(List<DisplayLanguage> display_languages_list) {
        this.display_languages_list = display_languages_list;
    }

    public Integer getIs_search_enable() {
        return is_search_enable;
    }

    public void setIs_search_enable(Integer is_search_enable) {
        this.is_search_enable = is_search_enable;
    }

    public int getIs_facebook_connect() {
        return is_facebook_connect;
    }

    public void setIs_facebook_connect(int is_facebook_connect) {
        this.is_facebook_connect = is_facebook_connect;
    }

    public String getIs_invited() {
        return is_invited;
    }

    public void setIs_invited(String is_invited) {
        this.is_invited = is_invited;
    }

    public String getIs_sent() {
        return is_sent;
    }

    public void setIs_sent(String is_sent) {
        this.is_sent = is_sent;
    }

    public String getIs_display_language_set() {
        return is_display_language_set;
    }

    public void setIs_display_language_set(String is_display_language_set) {
        this.is_display_language_set = is_display_language_set;
    }


    @Expose
    @SerializedName("is_request_exist")
    private String is_request_exist;

    public String getIs_request_exist() {
        return is_request_exist;
    }

    public void setIs_request_exist(String is_request_exist) {
        this.is_request_exist = is_request_exist;
    }


    @Expose
    @SerializedName("is_display_language_set")
    private String is_display_language_set;


    /**
     * Also set by the two-argument constructor; it maps to phone_no, distinct from FacebookModel's
     * phone_number key.
     */
    @Expose
    @SerializedName("phone_no")
    private String phone_no;

    /**
     * Uses the get prefix on a boolean; Gson ignores accessor names, so the key stays
     * is_proficiency_added.
     */
    public boolean getIs_proficiency_added() {
        return is_proficiency_added;
    }

    public void setIs_proficiency_added(boolean is_proficiency_added) {
        this.is_proficiency_added = is_proficiency_added;
    }


    public Integer getUser_role() {
        return user_role;
    }

    public void setUser_role(Integer user_role) {
        this.user_role = user_role;
    }

    public String getProfile_pic() {
        return profile_pic;
    }

    public void setProfile_pic(String profile_pic) {
        this.profile_pic = profile_pic;
    }

    public String getAuth_token() {
        return auth_token;
    }

    public void setAuth_token(String auth_token) {
        this.auth_token = auth_token;
    }

    public int getAccount_status() {
        return account_status;
    }

    public String getPhone_no() {
        return phone_no;
    }

    public void setPhone_no(String phone_no) {
        this.phone_no = phone_no;
    }

    public String getDisplay_location() {
        return display_location;
    }

    public void setDisplay_location(String display_location) {
        this.display_location = display_location;
    }

    public boolean isLoginRequired() {
        return loginRequired;
    }

    public void setLoginRequired(boolean loginRequired) {
        this.loginRequired = loginRequired;
    }

    public PresenceSystem getPresenceSystem() {
        return presenceSystem;
    }

    public void setPresenceSystem(PresenceSystem presenceSystem) {
        this.presenceSystem = presenceSystem;
    }


    public boolean isIs_blocked() {
        return is_blocked;
    }

    public String getCountry_code() {
        return country_code;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public String getDisplay_language() {
        return display_language;
    }

    public void setDisplay_language(String display_language) {
        this.display_language = display_language;
    }

    public String getIs_student() {
        return is_student;
    }

    public void setIs_student(String is_student) {
        this.is_student = is_student;
    }

    public boolean isFavouritingYou() {
        return favouritingYou;
    }

    public void setFavouritingYou(boolean favouritingYou) {
        this.favouritingYou = favouritingYou;
    }

    public boolean isCanBefavourited() {
        return canBefavourited;
    }

    public void setCanBefavourited(boolean canBefavourited) {
        this.canBefavourited = canBefavourited;
    }

    public boolean isCanChat() {
        return canChat;
    }

    public void setCanChat(boolean canChat) {
        this.canChat = canChat;
    }

    public boolean isBlocked() {
        return blocked;
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    public List<Questionnaire> getValidationList() {
        return validationList;
    }

    public void setValidationList(List<Questionnaire> validationList) {
        this.validationList = validationList;
    }

    public String getMinutesOfCall() {
        return minutesOfCall;
    }

    public void setMinutesOfCall(String minutesOfCall) {
        this.minutesOfCall = minutesOfCall;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public SettingsPOJO getSettings() {
        return settings;
    }

    public void setSettings(SettingsPOJO settings) {
        this.settings = settings;
    }

    public String getSinchId() {
        return sinchId;
    }

    public void setSinchId(String sinchId) {
        this.sinchId = sinchId;
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public AudioDetails getAudioDetails() {
        return audioDetails;
    }

    public void setAudioDetails(AudioDetails audioDetails) {
        this.audioDetails = audioDetails;
    }

    /**
     * Compares the other user's time to this one's, reversing natural Date order, so sorting puts
     * the latest lastTalkedTime first. A null value is read as the epoch, so it sorts after every
     * other time. An
     * unparseable string becomes the current time, so it sorts ahead of every past time.
     */
    @Override
    public int compareTo(User o) {
        // The null check must come first: getDateFromString hands the string to
        // SimpleDateFormat.parse, which throws NullPointerException on null, not the
        // ParseException it catches.
        Date other = o.getLastTalkedTime() == null ? new Date(0) : getDateFromString(o.getLastTalkedTime());
        Date mine = this.lastTalkedTime == null ? new Date(0) : getDateFromString(this.lastTalkedTime);
        // Worked case: if o parsed later than this user, other.compareTo(mine) is positive, so an
        // ascending sort places this user after o.
        return other.compareTo(mine);
    }

    /**
     * compareTo reads o's time through this getter but its own time through the field; both return
     * the same value.
     */
    public String getLastTalkedTime() {
        return lastTalkedTime;
    }

    // Falls back to the current time when the string can't be parsed.
    public Date getDateFromString(String dateString) {
        // A new formatter per call means no SimpleDateFormat is shared across threads; it parses
        // in the default time zone, not the time_zone field, and accepts trailing extra text
        // because parse reads only a prefix.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        // Created before parsing, so a failed parse returns the moment getDateFromString was
        // called.
        Date date = new Date();
        try {
            date = format.parse(dateString);
        } catch (ParseException e) {
            // Only the stack trace records the failure; the caller gets the fallback date and
            // cannot tell it from a parsed one.
            e.printStackTrace();
        }
        return date;
    }

}
