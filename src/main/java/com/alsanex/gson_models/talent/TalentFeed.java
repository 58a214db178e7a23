/*
 * Represents one talent post as received from the server. It combines post data (title, text
 * script, audio details, category, language, status, timestamps) with author data (id, name,
 * picture, gender, location). It also holds how the viewer relates to the author (relationships,
 * favourite flags, talk buddy). Gson fills each field from its snake_case key. The class is
 * Serializable, so a whole post can be stored or passed on. Writing one with Java serialization
 * throws NotSerializableException unless the referenced AudioDetails, UserRelationship and
 * TalentCompliment objects are serializable too.
 */
package com.alsanex.gson_models.talent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.alsanex.gson_models.favorite.UserRelationship;
import com.alsanex.gson_models.hottopic.AudioDetails;
import com.alsanex.talent.models.TalentCompliment;

import java.io.Serializable;
import java.util.List;

public class TalentFeed implements Serializable{


    @SerializedName("audio_details")
    @Expose
    private AudioDetails audioDetails;
    /**
     * category holds the numeric id and categoryName its label, both as sent; nothing here keeps
     * them in step, and language and languageName follow the same pattern.
     */
    @SerializedName("category")
    @Expose
    private Integer category;
    @SerializedName("category_name")
    @Expose
    private String categoryName;
    /**
     * comments and compliments are counts that stay null when absent, separate from
     * talentComplimentList, which holds compliment objects.
     */
    @SerializedName("comments")
    @Expose
    private Integer comments;
    @SerializedName("compliments")
    @Expose
    private Integer compliments;
    /**
     * createdAt and updatedAt are taken as-is from JSON numbers into Long; their unit is whatever
     * the server sends, and they stay null when missing.
     */
    @SerializedName("created_at")
    @Expose
    private Long createdAt;
    @SerializedName("gender")
    @Expose
    private String gender;
    /**
     * id and talentId come from separate keys ("id" and "talent_id"); neither is derived from the
     * other.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * A primitive boolean, so a missing "is_show" key reads as false. The accessors are isShow()
     * and setShow(), while Gson maps the field directly by its key.
     */
    @SerializedName("is_show")
    @Expose
    private boolean isShow;
    @SerializedName("language")
    @Expose
    private Integer language;
    @SerializedName("language_name")
    @Expose
    private String languageName;
    @SerializedName("profile_picture")
    @Expose
    private String profilePicture;
    /**
     * Primitive int, so an absent "status" key gives 0, indistinguishable from a sent 0.
     */
    @SerializedName("status")
    @Expose
    private int status;

    @SerializedName("text_script")
    @Expose
    private String textScript;
    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("updated_at")
    @Expose
    private Long updatedAt;
    @SerializedName("user_id")
    @Expose
    private Integer userId;

    @SerializedName("user_name")
    @Expose
    private String userName;

    /**
     * Nested object parsed into UserRelationship; it is null when the key is missing.
     */
    @SerializedName("relationships")
    @Expose
    private UserRelationship relationships;

    @SerializedName("is_talk_buddy")
    @Expose
    private boolean isTalkBuddy;

    @SerializedName("unique_id")
    @Expose
    private String uniqueId;

    @SerializedName("fav_count")
    Integer fav_count;

    @SerializedName("leader_board_rank")
    Integer leader_board_rank;

    @SerializedName("user_location")
    private String userLocation;

    /**
     * favourite and favouritingYou come from the separate keys "favourite" and "favouriting_you";
     * both default to false when absent.
     */
    @SerializedName("favourite")
    private boolean favourite;

    @SerializedName("talent_id")
    @Expose
    private Integer talentId;

    private List<TalentCompliment> talentComplimentList = null;

    @SerializedName("favouriting_you")
    private boolean favouritingYou;

    public AudioDetails getAudioDetails() {
        return audioDetails;
    }

    public Integer getCategory() {
        return category;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public Integer getComments() {
        return comments;
    }

    public Integer getCompliments() {
        return compliments;
    }

    public Long getCreatedAt() {
        return createdAt;
    }

    public Integer getFav_count() {
        return fav_count;
    }

    public String getGender() {
        return gender;
    }

    public Integer getId() {
        return id;
    }

    public Integer getLanguage() {
        return language;
    }

    public String getLanguageName() {
        return languageName;
    }

    public Integer getLeader_board_rank() {
        return leader_board_rank;
    }

    public String getProfilePicture() {
        return profilePicture;
    }

    public UserRelationship getRelationships() {
        return relationships;
    }

    public int getStatus() {
        return status;
    }

    public List<TalentCompliment> getTalentComplimentList() {
        return talentComplimentList;
    }

    public Integer getTalentId() {
        return talentId;
    }

    public String getTextScript() {
        return textScript;
    }

    public String getTitle() {
        return title;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public Long getUpdatedAt() {
        return updatedAt;
    }

    public Integer getUserId() {
        return userId;
    }

    public String getUserLocation() {
        return userLocation;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isFavourite() {
        return favourite;
    }

    public boolean isFavouritingYou() {
        return favouritingYou;
    }

    public boolean isShow() {
        return isShow;
    }

    public boolean isTalkBuddy() {
        return isTalkBuddy;
    }

    public void setAudioDetails(AudioDetails audioDetails) {
        this.audioDetails = audioDetails;
    }

    public void setCategory(Integer category) {
        this.category = category;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setComments(Integer comments) {
        this.comments = comments;
    }

    public void setCompliments(Integer compliments) {
        this.compliments = compliments;
    }

    public void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }

    public void setFav_count(Integer fav_count) {
        this.fav_count = fav_count;
    }

    public void setFavourite(boolean favourite) {
        this.favourite = favourite;
    }

    public void setFavouritingYou(boolean favouritingYou) {
        this.favouritingYou = favouritingYou;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLanguage(Integer language) {
        this.language = language;
    }

    public void setLanguageName(String languageName) {
        this.languageName = languageName;
    }

    public void setLeader_board_rank(Integer leader_board_rank) {
        this.leader_board_rank = leader_board_rank;
    }

    public void setProfilePicture(String profilePicture) {
        this.profilePicture = profilePicture;
    }

    public void setRelationships(UserRelationship relationships) {
        this.relationships = relationships;
    }

    /**
     * The setter drops the "is" prefix: setShow(true) sets isShow, which isShow() then returns;
     * setTalkBuddy works the same way for isTalkBuddy.
     */
    public void setShow(boolean show) {
        isShow = show;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTalentComplimentList(List<TalentCompliment> talentComplimentList) {
        this.talentComplimentList = talentComplimentList;
    }

    public void setTalentId(Integer talentId) {
        this.talentId = talentId;
    }

    public void setTalkBuddy(boolean talkBuddy) {
        isTalkBuddy = talkBuddy;
    }

    public void setTextScript(String textScript) {
        this.textScript = textScript;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void setUpdatedAt(Long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setUserLocation(String userLocation) {
        this.userLocation = userLocation;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
