/*
 * Models one user opinion on a hot topic: who posted it, its vote, its AudioDetails, the topic it
 * belongs to, and flags for favourites and visibility. counter_opinions nests further Opinion
 * objects, so Gson builds a tree of replies as deep as the JSON goes. HotTopicResponse holds a
 * list of these, and because the class is Serializable the whole tree, audio included, can pass
 * through Java serialization.
 */
package com.alsanex.gson_models.hottopic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Comparable<Object> accepts any argument, not only an Opinion, so compareTo never casts and never
 * throws ClassCastException.
 */
public class Opinion implements Serializable, Comparable<Object> {
    @SerializedName("audio_details")
    private AudioDetails audioDetails;
    @SerializedName("audio_id")
    private int audioId;
    /**
     * counterOpinionsList is null when the key is missing, and each nested Opinion has its own
     * such list.
     */
    @SerializedName("counter_opinions")
    private List<Opinion> counterOpinionsList;
    /**
     * favourite and favouritingYou are read from this object's JSON and are separate from the
     * isFavorite and isFavoriteYou fields in AudioDetails; nothing here links them.
     */
    @SerializedName("favourite")
    private boolean favourite;
    @SerializedName("favouriting_you")
    private boolean favouritingYou;
    @SerializedName("hot_topic_description")
    private String hotTopicDescription;
    /**
     * hotTopicId, hotTopicTitle, hotTopicDescription and hotTopicOpinions repeat topic data on
     * each opinion, so an opinion carries them even without a HotTopic object.
     */
    @SerializedName("hot_topic_id")
    private int hotTopicId;
    @SerializedName("hot_topic_opinions")
    private int hotTopicOpinions;
    @SerializedName("hot_topic_title")
    private String hotTopicTitle;
    /**
     * id, audioId and opinionId are three separate keys; nothing here requires them to match each
     * other or the id inside audioDetails.
     */
    @SerializedName("id")
    private int id;
    /**
     * isShow's accessors are isShow and setShow, and the setter drops the is prefix.
     */
    @SerializedName("is_show")
    private boolean isShow;
    @SerializedName("opinion_id")
    private int opinionId;
    @SerializedName("profile_picture")
    private String profilePicture;
    @SerializedName("status")
    private int status;
    @SerializedName("unique_id")
    private String uniqueId;
    /**
     * userId is an int here, while AudioDetails stores its user_id as a String.
     */
    @SerializedName("user_id")
    private int userId;
    @SerializedName("user_location")
    private String userLocation;
    @SerializedName("user_name")
    private String userName;
    @SerializedName("vote")
    private int vote;

    /**
     * Returns 0 for every argument, so all opinions compare equal, and a stable sort such as
     * Collections.sort leaves the list in its received order.
     */
    public int compareTo(Object o) {
        return 0;
    }

    public AudioDetails getAudioDetails() {
        return audioDetails;
    }

    public int getAudioId() {
        return audioId;
    }

    public List<Opinion> getCounterOpinionsList() {
        return counterOpinionsList;
    }

    public String getHotTopicDescription() {
        return hotTopicDescription;
    }

    public int getHotTopicId() {
        return hotTopicId;
    }

    public int getHotTopicOpinions() {
        return hotTopicOpinions;
    }

    public String getHotTopicTitle() {
        return hotTopicTitle;
    }

    public int getId() {
        return id;
    }

    public int getOpinionId() {
        return opinionId;
    }

    public String getProfilePicture() {
        return profilePicture;
    }

    public int getStatus() {
        return status;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserLocation() {
        return userLocation;
    }

    public String getUserName() {
        return userName;
    }

    public int getVote() {
        return vote;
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

    public void setAudioDetails(AudioDetails audioDetails) {
        this.audioDetails = audioDetails;
    }

    public void setAudioId(int audioId) {
        this.audioId = audioId;
    }

    public void setCounterOpinionsList(List<Opinion> counterOpinionsList) {
        this.counterOpinionsList = counterOpinionsList;
    }

    public void setFavourite(boolean favourite) {
        this.favourite = favourite;
    }

    public void setFavouritingYou(boolean favouritingYou) {
        this.favouritingYou = favouritingYou;
    }

    public void setHotTopicDescription(String hotTopicDescription) {
        this.hotTopicDescription = hotTopicDescription;
    }

    public void setHotTopicId(int hotTopicId) {
        this.hotTopicId = hotTopicId;
    }

    public void setHotTopicOpinions(int hotTopicOpinions) {
        this.hotTopicOpinions = hotTopicOpinions;
    }

    public void setHotTopicTitle(String hotTopicTitle) {
        this.hotTopicTitle = hotTopicTitle;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOpinionId(int opinionId) {
        this.opinionId = opinionId;
    }

    public void setProfilePicture(String profilePicture) {
        this.profilePicture = profilePicture;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserLocation(String userLocation) {
        this.userLocation = userLocation;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVote(int vote) {
        this.vote = vote;
    }
}
