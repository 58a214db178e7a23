/*
 * Holds one user's profile as Gson reads it from a JSON response, with one field per JSON key
 * named in its @SerializedName and a plain getter and setter for each. Nested objects such as
 * AboutMe, MapData, PresenceSystem or the Tag lists are parsed by their own types into these
 * fields. Fields that a response omits keep their Java default or initializer, so most getters can
 * return null, 0 or false. Objects are handed around whole, and being Serializable they can also
 * be written with Java object streams.
 */
package com.alsanex.gson_models.profile;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.alsanex.about_me.model.AboutMe;
import com.alsanex.gson_models.education.Education;
import com.alsanex.gson_models.facebook.response.PresenceSystem;
import com.alsanex.gson_models.favorite.UserRelationship;
import com.alsanex.gson_models.group.Group;
import com.alsanex.gson_models.hottopic.AudioDetails;
import com.alsanex.gson_models.people_search.SearchedUserLanguage;
import com.alsanex.gson_models.rating.Compliment;
import com.alsanex.gson_models.request.Request;
import com.alsanex.gson_models.request.TalkRequest;
import com.alsanex.gson_models.tags.Tag;
import com.alsanex.gson_models.talkbuddies.UserContact;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
public class Profile implements Serializable {

    //user details
    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("unique_id")
    private String uniqueId;

    @Expose
    @SerializedName("gender")
    private String gender;

    @Expose
    @SerializedName("profile_pic")
    private String profilePic;

    @Expose
    @SerializedName("bio")
    private String bio;

    /**
     * Counts such as this one are held as String. Gson's String adapter also accepts a JSON number
     * or boolean and stores its text, so a response value of 12 becomes "12", and callers must
     * parse it before doing arithmetic.
     */
    @Expose
    @SerializedName("total_call")
    private String totalCall;

    @Expose
    @SerializedName("minutes_of_call")
    private String minutesOfCall;

    @Expose
    @SerializedName("five_minutes_of_call")
    private String five_minutes_of_call;

    @Expose
    @SerializedName("one_minutes_of_call")
    private String one_minutes_of_call;


    /**
     * Boxed Integer, so a response without "credits" leaves it null rather than 0. Unboxing it,
     * for example with int c = getCredits(), then throws NullPointerException.
     */
    @Expose
    @SerializedName("credits")
    private Integer credits;

    @Expose
    @SerializedName("english_score")
    private String english_score;

    @Expose
    @SerializedName("relationship_status")
    private String relationshipStatus;


    /**
     * A String rather than a boolean. A JSON true is stored as the text "true" and a JSON 1 as
     * "1", so callers must compare against whichever form the response actually sends.
     */
    @Expose
    @SerializedName("is_student")
    private String is_student;


    /**
     * Like the other Integer counters below it, this is null when the key is missing, which lets
     * callers tell "not sent" apart from a real 0.
     */
    @Expose
    @SerializedName("minutes_talked")
    private Integer minutes_talked;

    @Expose
    @SerializedName("opentalks_count")
    private Integer opentalks_count;

    @Expose
    @SerializedName("total_talktime")
    private Integer total_talktime;


    @Expose
    @SerializedName("thumb_up")
    private String thumbUp;

    /**
     * Parsed as a nested object by PresenceSystem's own field mapping, and null when the response
     * has no "presence_system" key.
     */
    @Expose
    @SerializedName("presence_system")
    private PresenceSystem presenceSystem;

    /**
     * Primitive int, so a missing key and a JSON null both leave 0. A user truly ranked 0 cannot
     * be told apart from one whose rank was not sent; the same holds for totalTalentPoints and
     * talentCOmplimentsCount.
     */
    @Expose
    @SerializedName("leader_board_rank")
    private int leaderBoardRank;

    @Expose
    @SerializedName("total_talent_points")
    private int totalTalentPoints;

    @Expose
    @SerializedName("user_activity_analysis")
    private UserActivityAnalysis userActivityAnalysis;

    @Expose
    @SerializedName("total_cookies")
    private String totalCookies;

    @Expose
    @SerializedName("total_cookies_earned")
    private String totalCookiesEarned;

    @Expose
    @SerializedName("total_gems")
    private String totalGems;

    @Expose
    @SerializedName("total_gems_used")
    private String totalGemsUsed;

    @Expose
    @SerializedName("talent_compliments_count")
    private int talentCOmplimentsCount;

    @Expose
    @SerializedName("thumb_down")
    private String thumbDown;


    @Expose
    @SerializedName("user_id")
    private String userId;

    /**
     * An Integer flag rather than a Boolean, so callers compare its numeric value. It is null when
     * the key is absent, and unboxing it then throws.
     */
    @Expose
    @SerializedName("is_search_enable")
    private Integer is_search_enable;

    @Expose
    @SerializedName("call_declined")
    private String callDeclined;

    @Expose
    @SerializedName("call_attempted")
    private String callAttempted;

    @Expose
    @SerializedName("call_requested")
    private String callRequested;

    @Expose
    @SerializedName("call_dial")
    private String callDial;

    /**
     * Boxed Boolean with three states: true, false, or null when the response did not include the
     * key.
     */
    @Expose
    @SerializedName("is_chargeable")
    private Boolean is_chargeable;

    @Expose
    @SerializedName("un_points")
    private String unPoints;

    @Expose
    @SerializedName("is_sent")
    private String is_sent;

    @Expose
    @SerializedName("is_received")
    private String is_received;

    /**
     * Primitive boolean, so absence reads as false, the same as an explicit false.
     */
    @Expose
    @SerializedName("is_from_talent")
    private boolean isFromTalent;


    @Expose
    @SerializedName("level_name")
    private String levelName;

    @Expose
    @SerializedName("level")
    private String level;


    @Expose
    @SerializedName("email")
    private String email;

    @Expose
    @SerializedName("in_country")
    private String inCountry;

    @Expose
    @SerializedName("outside_country")
    private String outsideCountry;

    @Expose
    @SerializedName("same_gender_call")
    private String sameGenderCall;

    @Expose
    @SerializedName("different_gender_call")
    private String differentGenderCall;

    @Expose
    @SerializedName("dnd_status")
    private String dndStatus;

    @Expose
    @SerializedName("edit_education")
    private String edit_education;

    @Expose
    @SerializedName("searched_user_language")
    private SearchedUserLanguage searchedUserLanguage;

    @Expose
    @SerializedName("language")
    private String language;


    @Expose
    @SerializedName("about_me")
    private AboutMe aboutMe;

    @Expose
    @SerializedName("map_data")
    private MapData mapData;

    /**
     * The initializer runs because Gson builds this class through its implicit no-argument
     * constructor. A response lacking "should_show_block" therefore leaves true. Because the field
     * is primitive, Gson also skips a JSON null here, so only an explicit false turns it off.
     */
    @Expose
    @SerializedName("should_show_block")
    private boolean should_show_block = true;

    /**
     * Starts false, the same as the primitive default, so a missing key reads as "not a talk
     * buddy".
     */
    @Expose
    @SerializedName("is_talk_buddy")
    private boolean isTalkBuddy = false;

    @SerializedName("professional_box")
    private ProfessionalBox professionalBox;

    @Expose
    @SerializedName("user_contact")
    private UserContact userContact;

    // AlsaNex ID

    @Expose
    @SerializedName("is_alsanex_id_enabled")
    private boolean isAlsanexIdEnabled;

    @Expose
    @SerializedName("is_alsanex_id_claimed")
    private boolean isAlsanexIdClaimed;

    @Expose
    @SerializedName("relationships")
    private UserRelationship relationships;

    @Expose
    @SerializedName("is_play_intro")
    private boolean isPlayIntro;

    @SerializedName("audio_details")
    private AudioDetails audioDetails;

    @SerializedName("is_uninstalled")
    private boolean isUninstalled;

    @SerializedName("is_logout")
    private boolean isLogout;

    @SerializedName("is_linkedin_connected")
    private boolean isLinkedInConnected;

    @SerializedName(value = "profile_attributes")
    ProfileAttribute profileAttribute;

    /**
     * Typed as TalkRequest, as is receivedRequest, while sentRequest is a Request. Code that moves
     * a value between these fields must respect the different types.
     */
    @Expose
    @SerializedName("talk_status")
    private TalkRequest talkStatus;

    @SerializedName("favouriting_you")
    private boolean favouritingYou;

    /**
     * Each getter returns the stored reference itself, so mutating a returned nested object or
     * list changes this Profile too.
     */
    public AboutMe getAboutMe() {
        return aboutMe;
    }

    public AudioDetails getAudioDetails() {
        return audioDetails;
    }

    public String getBio() {
        return bio;
    }

    public String getCallAttempted() {
        return callAttempted;
    }

    public String getCallDeclined() {
        return callDeclined;
    }

    public String getCallDial() {
        return callDial;
    }

    public String getCallRequested() {
        return callRequested;
    }

    /**
     * Returns null, not an empty list, when the response had no "common_tags"; the same holds for
     * expert, other and plain tags. Callers must null-check before iterating.
     */
    public List<Tag> getCommonTags() {
        return commonTags;
    }

    /**
     * Returns an empty list when "compliments" was absent, because of the initializer. A JSON null
     * in the response replaces that list with null, since Gson assigns null to reference fields.
     */
    public List<Compliment> getComplimentsList() {
        return complimentsList;
    }

    /**
     * Returns the string "30" when the response carried no "country" key, because that value is
     * the field's initializer.
     */
    public String getCountry() {
        return country;
    }

    public Integer getCredits() {
        return credits;
    }

    public String getDifferentGenderCall() {
        return differentGenderCall;
    }

    public String getDndStatus() {
        return dndStatus;
    }

    public String getEdit_education() {
        return edit_education;
    }

    /**
     * Same rule as compliments: an empty list if the key is missing, and null if the response
     * sends an explicit null.
     */
    public List<Education> getEducationList() {
        return educationList;
    }

    public String getEmail() {
        return email;
    }

    public String getEmailAlsanexId() {
        return emailAlsanexId;
    }

    public String getEnglish_score() {
        return english_score;
    }

    public List<Tag> getExpertTags() {
        return expertTags;
    }

    public List<Expertize> getExpertizeList() {
        return expertizeList;
    }

    public String getGender() {
        return gender;
    }

    public List<Group> getGroupList() {
        return groupList;
    }

    public String getInCountry() {
        return inCountry;
    }

    /**
     * May return null, so use Boolean.TRUE.equals(getIs_chargeable()) rather than unboxing
     * directly.
     */
    public Boolean getIs_chargeable() {
        return is_chargeable;
    }

    public String getIs_received() {
        return is_received;
    }

    public Integer getIs_search_enable() {
        return is_search_enable;
    }

    public String getIs_sent() {
        return is_sent;
    }

    public String getIs_student() {
        return is_student;
    }

    public String getKarmaPointTemplate() {
        return karmaPointTemplate;
    }

    public String getLanguage() {
        return language;
    }

    public int getLeaderBoardRank() {
        return leaderBoardRank;
    }

    public String getLevel() {
        return level;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getLocation() {
        return location;
    }

    public MapData getMapData() {
        return mapData;
    }

    /**
     * Returns null when "map_log" was not in the response.
     */
    public List<MapLog> getMapLog() {
        return mapLog;
    }

    public String getMinutesOfCall() {
        return minutesOfCall;
    }

    public String getFive_minutes_of_call() {
        return five_minutes_of_call;
    }

    public String getOne_minutes_of_call() {
        return one_minutes_of_call;
    }

    public Integer getMinutes_talked() {
        return minutes_talked;
    }

    public String getName() {
        return name;
    }

    public String getAlsaNexId() {
        return alsaNexId;
    }

    public String getAlsanexIdUrl() {
        return alsanexIdUrl;
    }

    public Integer getOpentalks_count() {
        return opentalks_count;
    }

    public List<Tag> getOtherTags() {
        return otherTags;
    }

    public String getOutsideCountry() {
        return outsideCountry;
    }

    public Places getPlaces() {
        return places;
    }

    public PresenceSystem getPresenceSystem() {
        return presenceSystem;
    }

    public ProfessionalBox getProfessionalBox() {
        return professionalBox;
    }

    public ProfileAttribute getProfileAttribute() {
        return profileAttribute;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public TalkRequest getReceivedRequest() {
        return receivedRequest;
    }

    public String getRelationshipStatus() {
        return relationshipStatus;
    }

    public UserRelationship getRelationships() {
        return relationships;
    }

    public String getSameGenderCall() {
        return sameGenderCall;
    }

    public SearchedUserLanguage getSearchedUserLanguage() {
        return searchedUserLanguage;
    }

    public Request getSentRequest() {
        return sentRequest;
    }

    public List<Tag> getTags() {
        return tags;
    }

    public int getTalentCOmplimentsCount() {
        return talentCOmplimentsCount;
    }

    /**
     * Reads the primitive isTalkBuddy, so this never returns null.
     */
    public boolean getTalkBuddy() {
        return isTalkBuddy;
    }

    public TalkRequest getTalkStatus() {
        return talkStatus;
    }

    public String getThumbDown() {
        return thumbDown;
    }

    public String getThumbUp() {
        return thumbUp;
    }

    public String getTotalCall() {
        return totalCall;
    }

    public String getTotalCookies() {
        return totalCookies;
    }

    public String getTotalCookiesEarned() {
        return totalCookiesEarned;
    }

    public String getTotalGems() {
        return totalGems;
    }

    public String getTotalGemsUsed() {
        return totalGemsUsed;
    }

    public int getTotalTalentPoints() {
        return totalTalentPoints;
    }

    public Integer getTotal_talktime() {
        return total_talktime;
    }

    public String getTsPzResponseRate() {
        return tsPzResponseRate;
    }

    public String getTwitterAlsanexId() {
        return twitterAlsanexId;
    }

    public String getUnPoints() {
        return unPoints;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public UserActivityAnalysis getUserActivityAnalysis() {
        return userActivityAnalysis;
    }

    public UserContact getUserContact() {
        return userContact;
    }

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public boolean isEmailVerified() {
        return isEmailVerified;
    }

    /**
     * The backing field is public, so code can change it directly without this pair of accessors.
     * A value read here may therefore have been set either way.
     */
    public boolean isFavourite() {
        return favourite;
    }

    public boolean isFavouritingYou() {
        return favouritingYou;
    }

    public boolean isFromTalent() {
        return isFromTalent;
    }

    public boolean isLinkedInConnected() {
        return isLinkedInConnected;
    }

    public boolean isLogout() {
        return isLogout;
    }

    public boolean isAlsanexIdClaimed() {
        return isAlsanexIdClaimed;
    }

    public boolean isAlsanexIdEnabled() {
        return isAlsanexIdEnabled;
    }

    public boolean isPlayIntro() {
        return isPlayIntro;
    }

    /**
     * True unless the response explicitly sent false or setShould_show_block(false) was called.
     */
    public boolean isShould_show_block() {
        return should_show_block;
    }

    public boolean isUninstalled() {
        return isUninstalled;
    }

    public boolean isVerifiedTalker() {
        return isVerifiedTalker;
    }

    public void setAboutMe(AboutMe aboutMe) {
        this.aboutMe = aboutMe;
    }

    public void setAudioDetails(AudioDetails audioDetails) {
        this.audioDetails = audioDetails;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public void setCallAttempted(String callAttempted) {
        this.callAttempted = callAttempted;
    }

    public void setCallDeclined(String callDeclined) {
        this.callDeclined = callDeclined;
    }

    public void setCallDial(String callDial) {
        this.callDial = callDial;
    }

    public void setCallRequested(String callRequested) {
        this.callRequested = callRequested;
    }

    /**
     * Stores the caller's list itself, with no copy. Later changes to that list show through
     * getCommonTags; every list setter below behaves the same way.
     */
    public void setCommonTags(List<Tag> commonTags) {
        this.commonTags = commonTags;
    }

    public void setComplimentsList(List<Compliment> complimentsList) {
        this.complimentsList = complimentsList;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCredits(Integer credits) {
        this.credits = credits;
    }

    public void setDifferentGenderCall(String differentGenderCall) {
        this.differentGenderCall = differentGenderCall;
    }

    public void setDndStatus(String dndStatus) {
        this.dndStatus = dndStatus;
    }

    public void setEdit_education(String edit_education) {
        this.edit_education = edit_education;
    }

    public void setEducationList(List<Education> educationList) {
        this.educationList = educationList;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmailAlsanexId(String emailAlsanexId) {
        this.emailAlsanexId = emailAlsanexId;
    }

    /**
     * The parameter name differs from the field name, so the assignment needs no this. prefix. The
     * same pattern is used in the other is-prefixed boolean setters.
     */
    public void setEmailVerified(boolean emailVerified) {
        isEmailVerified = emailVerified;
    }

    public void setEnglish_score(String english_score) {
        this.english_score = english_score;
    }

    public void setExpertTags(List<Tag> expertTags) {
        this.expertTags = expertTags;
    }

    public void setExpertizeList(List<Expertize> expertizeList) {
        this.expertizeList = expertizeList;
    }

    public void setFavourite(boolean favourite) {
        this.favourite = favourite;
    }

    public void setFavouritingYou(boolean favouritingYou) {
        this.favouritingYou = favouritingYou;
    }

    public void setFromTalent(boolean fromTalent) {
        this.isFromTalent = fromTalent;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGroupList(List<Group> groupList) {
        this.groupList = groupList;
    }

    public void setInCountry(String inCountry) {
        this.inCountry = inCountry;
    }

    public void setIs_chargeable(Boolean is_chargeable) {
        this.is_chargeable = is_chargeable;
    }

    public void setIs_received(String is_received) {
        this.is_received = is_received;
    }

    public void setIs_search_enable(Integer is_search_enable) {
        this.is_search_enable = is_search_enable;
    }

    public void setIs_sent(String is_sent) {
        this.is_sent = is_sent;
    }

    public void setIs_student(String is_student) {
        this.is_student = is_student;
    }

    public void setKarmaPointTemplate(String karmaPointTemplate) {
        this.karmaPointTemplate = karmaPointTemplate;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLeaderBoardRank(int leaderBoardRank) {
        this.leaderBoardRank = leaderBoardRank;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public void setLinkedInConnected(boolean linkedInConnected) {
        isLinkedInConnected = linkedInConnected;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLogout(boolean logout) {
        isLogout = logout;
    }

    public void setMapData(MapData mapData) {
        this.mapData = mapData;
    }

    public void setMapLog(List<MapLog> mapLog) {
        this.mapLog = mapLog;
    }

    public void setMinutesOfCall(String minutesOfCall) {
        this.minutesOfCall = minutesOfCall;
    }

    public void setMinutes_talked(Integer minutes_talked) {
        this.minutes_talked = minutes_talked;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAlsaNexId(String alsaNexId) {
        this.alsaNexId = alsaNexId;
    }

    public void setAlsanexIdClaimed(boolean alsanexIdClaimed) {
        isAlsanexIdClaimed = alsanexIdClaimed;
    }

    public void setAlsanexIdEnabled(boolean alsanexIdEnabled) {
        isAlsanexIdEnabled = alsanexIdEnabled;
    }

    public void setAlsanexIdUrl(String alsanexIdUrl) {
        this.alsanexIdUrl = alsanexIdUrl;
    }

    public void setOpentalks_count(Integer opentalks_count) {
        this.opentalks_count = opentalks_count;
    }

    public void setOtherTags(List<Tag> otherTags) {
        this.otherTags = otherTags;
    }

    public void setOutsideCountry(String outsideCountry) {
        this.outsideCountry = outsideCountry;
    }

    public void setPlaces(Places places) {
        this.places = places;
    }

    public void setPlayIntro(boolean playIntro) {
        isPlayIntro = playIntro;
    }

    public void setPresenceSystem(PresenceSystem presenceSystem) {
        this.presenceSystem = presenceSystem;
    }

    public void setProfessionalBox(ProfessionalBox professionalBox) {
        this.professionalBox = professionalBox;
    }

    public void setProfileAttribute(ProfileAttribute profileAttribute) {
        this.profileAttribute = profileAttribute;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public void setReceivedRequest(TalkRequest receivedRequest) {
        this.receivedRequest = receivedRequest;
    }

    public void setRelationshipStatus(String relationshipStatus) {
        this.relationshipStatus = relationshipStatus;
    }

    public void setRelationships(UserRelationship relationships) {
        this.relationships = relationships;
    }

    public void setSameGenderCall(String sameGenderCall) {
        this.sameGenderCall = sameGenderCall;
    }

    public void setSearchedUserLanguage(SearchedUserLanguage searchedUserLanguage) {
        this.searchedUserLanguage = searchedUserLanguage;
    }

    public void setSentRequest(Request sentRequest) {
        this.sentRequest = sentRequest;
    }

    public void setShould_show_block(boolean should_show_block) {
        this.should_show_block = should_show_block;
    }

    public void setTags(List<Tag> tags) {
        this.tags = tags;
    }

    public void setTalentCOmplimentsCount(int talentCOmplimentsCount) {
        this.talentCOmplimentsCount = talentCOmplimentsCount;
    }

    /**
     * Accepts a boxed Boolean but stores a primitive. Passing null throws NullPointerException
     * during unboxing, and the field keeps its old value.
     */
    public void setTalkBuddy(Boolean talkBuddy) {
        isTalkBuddy = talkBuddy;
    }

    public void setTalkStatus(TalkRequest talkStatus) {
        this.talkStatus = talkStatus;
    }

    public void setThumbDown(String thumbDown) {
        this.thumbDown = thumbDown;
    }

    public void setThumbUp(String thumbUp) {
        this.thumbUp = thumbUp;
    }

    public void setTotalCall(String totalCall) {
        this.totalCall = totalCall;
    }

    public void setTotalCookies(String totalCookies) {
        this.totalCookies = totalCookies;
    }

    public void setTotalCookiesEarned(String totalCookiesEarned) {
        this.totalCookiesEarned = totalCookiesEarned;
    }

    public void setTotalGems(String totalGems) {
        this.totalGems = totalGems;
    }

    public void setTotalGemsUsed(String totalGemsUsed) {
        this.totalGemsUsed = totalGemsUsed;
    }

    public void setTotalTalentPoints(int totalTalentPoints) {
        this.totalTalentPoints = totalTalentPoints;
    }

    public void setTotal_talktime(Integer total_talktime) {
        this.total_talktime = total_talktime;
    }

    public void setTsPzResponseRate(String tsPzResponseRate) {
        this.tsPzResponseRate = tsPzResponseRate;
    }

    public void setTwitterAlsanexId(String twitterAlsanexId) {
        this.twitterAlsanexId = twitterAlsanexId;
    }

    public void setUnPoints(String unPoints) {
        this.unPoints = unPoints;
    }

    public void setUninstalled(boolean uninstalled) {
        isUninstalled = uninstalled;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void setUserActivityAnalysis(UserActivityAnalysis userActivityAnalysis) {
        this.userActivityAnalysis = userActivityAnalysis;
    }

    public void setUserContact(UserContact userContact) {
        this.userContact = userContact;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVerifiedTalker(boolean verifiedTalker) {
        isVerifiedTalker = verifiedTalker;
    }

    @SerializedName("ts_pz_response_rate")
    private String tsPzResponseRate;

    /**
     * Explicit null equals the default. A missing "map_log" leaves getMapLog returning null, not
     * an empty list.
     */
    @Expose
    @SerializedName("map_log")
    private List<MapLog> mapLog = null;

    /**
     * Public, unlike every other field, so code can write it directly with profile.favourite =
     * true as well as through setFavourite.
     */
    @Expose
    @SerializedName("favourite")
    public boolean favourite;

    /**
     * The JSON key "display_location" differs from the field and accessor name. Searching the
     * response for "location" will not find the value that getLocation returns.
     */
    @Expose
    @SerializedName("display_location")
    private String location;

    @Expose
    @SerializedName("username")
    private String username;

    @Expose
    @SerializedName("is_email_verified")
    private boolean isEmailVerified;

    @Expose
    @SerializedName("is_verified_talker")
    private boolean isVerifiedTalker;

    @Expose
    @SerializedName("sent_request")
    private Request sentRequest;

    @Expose
    @SerializedName("received_request")
    private TalkRequest receivedRequest;

    /**
     * Pre-filled with an empty ArrayList so a missing key yields an empty list instead of null.
     */
    @Expose
    @SerializedName("compliments")
    private List<Compliment> complimentsList = new ArrayList<>();

    @Expose
    @SerializedName("groups")
    private List<Group> groupList;

    @Expose
    @SerializedName("education")
    private List<Education> educationList = new ArrayList<>();

    @SerializedName("expertise")
    List<Expertize> expertizeList;

    @Expose
    @SerializedName("karma_point_template")
    private String karmaPointTemplate;

    @Expose
    @SerializedName("common_tags")
    private List<Tag> commonTags = null;

    /**
     * The initializer applies only when the response omits "country". A JSON null replaces it with
     * null, and setCountry overwrites it.
     */
    @Expose
    @SerializedName("country")
    private String country = "30";

    @Expose
    @SerializedName("expert_tags")
    private List<Tag> expertTags = null;

    @Expose
    @SerializedName("other_tags")
    private List<Tag> otherTags = null;

    @Expose
    @SerializedName("places")
    private Places places;

    @Expose
    @SerializedName("tags")
    private List<Tag> tags = null;

    /**
     * The four AlsaNex ID strings are null until the response carries them. Explicitly setting
     * them to null is the same as the default, so absence and a JSON null look alike here.
     */
    @Expose
    @SerializedName("alsanex_id")
    private String alsaNexId = null;

    @Expose
    @SerializedName("email_alsanex_id")
    private String emailAlsanexId = null;

    @Expose
    @SerializedName("twitter_alsanex_id")
    private String twitterAlsanexId = null;

    /**
     * Kept exactly as the response sends it; nothing in this class checks or normalises the URL
     * text before getAlsanexIdUrl returns it.
     */
    @Expose
    @SerializedName("alsanex_id_url")
    private String alsanexIdUrl = null;

}
