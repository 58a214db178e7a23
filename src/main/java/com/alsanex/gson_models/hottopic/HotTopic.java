/*
 * Models one discussion topic: its text, vote counts for positive, neutral and negative positions,
 * the caller's own vote and audio opinion, an optional voice context clip and its hashtags. Gson
 * fills most fields from the JSON keys in @SerializedName. hotTopicSlotsItem and isDataAvailable
 * carry no key annotation and can be set through setters. HotTopicResponse and ResponseHashtag
 * embed this type, and toString prints a fixed subset of its fields.
 */
package com.alsanex.gson_models.hottopic;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.alsanex.gson_models.hashtag.Hashtag;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of a HotTopic also writes its AudioDetails and HotTopicSlotsItem, both of
 * which implement Serializable.
 */
public class HotTopic implements Serializable {
    @SerializedName("active_users")
    private int activeUsers;
    @SerializedName("calls")
    private int calls;
    @SerializedName("category")
    private int category;
    /**
     * current and isCurrent are separate fields bound to the keys "current" and "is_current".
     * isCurrent() returns the first and isIsCurrent() the second, so the getter names do not match
     * the fields they read.
     */
    @SerializedName("current")
    private boolean current;
    @SerializedName("description")
    private String description;
    @SerializedName("id")
    private int id;
    @SerializedName("is_current")
    private boolean isCurrent;
    /**
     * negative, neutral and positive hold the text for each position, while the matching *_votes
     * ints hold counts; no total or share is computed here.
     */
    @SerializedName("negative")
    private String negative;
    @SerializedName("negative_votes")
    private int negativeVotes;
    @SerializedName("neutral")
    private String neutral;
    @SerializedName("neutral_votes")
    private int neutralVotes;

    @SerializedName("is_opinion_given")
    private boolean isOpinionGiven;

    @SerializedName("opinions")
    private int opinions;
    @SerializedName("positive")
    private String positive;
    @SerializedName("positive_votes")
    private int positiveVotes;
    @SerializedName("title")
    private String title;

    /**
     * userVote is an Integer so that a missing "user_vote" key stays null, which lets callers tell
     * "no vote" from a vote value of 0; userAudioDetails is likewise null when absent.
     */
    @SerializedName("user_vote")
    private Integer userVote = null;
    @SerializedName("user_audio_opinion")
    private AudioDetails userAudioDetails = null;

    /**
     * The field name keeps its underscores, which is why the accessors are named
     * isIs_hashtag_helper_added and setIs_hashtag_helper_added.
     */
    @SerializedName("is_hashtag_helper_added")
    private boolean is_hashtag_helper_added;

    @SerializedName("voice_context")
    private AudioDetails voiceContextAudioDetails;

    /**
     * Gson fills this only from a key spelled exactly hotTopicSlotsItem. The slot list in
     * HotTopicResponse is a separate list, so attaching a slot to a topic takes a call to
     * setHotTopicSlotsItem.
     */
    private HotTopicSlotsItem hotTopicSlotsItem;

    boolean isDataAvailable;

    @SerializedName("hashtags")
    @Expose
    private List<Hashtag> hashTagList = null;


    public int getActiveUsers() {
        return activeUsers;
    }

    public int getCalls() {
        return calls;
    }

    public int getCategory() {
        return category;
    }

    public String getDescription() {
        return description;
    }

    public List<Hashtag> getHashTagList() {
        return hashTagList;
    }

    public HotTopicSlotsItem getHotTopicSlotsItem() {
        return hotTopicSlotsItem;
    }

    public int getId() {
        return id;
    }

    public String getNegative() {
        return negative;
    }

    public int getNegativeVotes() {
        return negativeVotes;
    }

    public String getNeutral() {
        return neutral;
    }

    public int getNeutralVotes() {
        return neutralVotes;
    }

    public int getOpinions() {
        return opinions;
    }

    public String getPositive() {
        return positive;
    }

    public int getPositiveVotes() {
        return positiveVotes;
    }

    public String getTitle() {
        return title;
    }

    public AudioDetails getUserAudioDetails() {
        return userAudioDetails;
    }

    public Integer getUserVote() {
        return userVote;
    }

    public AudioDetails getVoiceContextAudioDetails() {
        return voiceContextAudioDetails;
    }

    public boolean isCurrent() {
        return current;
    }

    public boolean isDataAvailable() {
        return isDataAvailable;
    }

    public boolean isIsCurrent() {
        return isCurrent;
    }

    public boolean isIs_hashtag_helper_added() {
        return is_hashtag_helper_added;
    }

    public boolean isOpinionGiven() {
        return isOpinionGiven;
    }

    public void setActiveUsers(int activeUsers) {
        this.activeUsers = activeUsers;
    }

    public void setCalls(int calls) {
        this.calls = calls;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setCurrent(boolean current) {
        this.current = current;
    }

    public void setDataAvailable(boolean dataAvailable) {
        isDataAvailable = dataAvailable;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHashTagList(List<Hashtag> hashTagList) {
        this.hashTagList = hashTagList;
    }

    public void setHotTopicSlotsItem(HotTopicSlotsItem hotTopicSlotsItem) {
        this.hotTopicSlotsItem = hotTopicSlotsItem;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * setIsCurrent writes the isCurrent field even though its parameter is named current;
     * setCurrent writes the current field.
     */
    public void setIsCurrent(boolean current) {
        isCurrent = current;
    }

    public void setIs_hashtag_helper_added(boolean is_hashtag_helper_added) {
        this.is_hashtag_helper_added = is_hashtag_helper_added;
    }

    public void setNegative(String negative) {
        this.negative = negative;
    }

    public void setNegativeVotes(int negativeVotes) {
        this.negativeVotes = negativeVotes;
    }

    public void setNeutral(String neutral) {
        this.neutral = neutral;
    }

    public void setNeutralVotes(int neutralVotes) {
        this.neutralVotes = neutralVotes;
    }

    public void setOpinionGiven(boolean opinionGiven) {
        isOpinionGiven = opinionGiven;
    }

    public void setOpinions(int opinions) {
        this.opinions = opinions;
    }

    public void setPositive(String positive) {
        this.positive = positive;
    }

    public void setPositiveVotes(int positiveVotes) {
        this.positiveVotes = positiveVotes;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserAudioDetails(AudioDetails userAudioDetails) {
        this.userAudioDetails = userAudioDetails;
    }

    public void setUserVote(Integer userVote) {
        this.userVote = userVote;
    }

    public void setVoiceContextAudioDetails(AudioDetails voiceContextAudioDetails) {
        this.voiceContextAudioDetails = voiceContextAudioDetails;
    }

    /**
     * Prints thirteen fields in a fixed order, leaving out among others calls, opinions, the
     * user's vote, the audio details, the slot and the hashtags; unset string fields print as
     * null.
     */
    @Override
    public String toString() {
        return "HotTopic{" +
                "description = '" + description + '\'' +
                ",neutral = '" + neutral + '\'' +
                ",positive = '" + positive + '\'' +
                ",title = '" + title + '\'' +
                ",negative = '" + negative + '\'' +
                ",current = '" + current + '\'' +
                ",active_users = '" + activeUsers + '\'' +
                ",negative_votes = '" + negativeVotes + '\'' +
                ",positive_votes = '" + positiveVotes + '\'' +
                ",neutral_votes = '" + neutralVotes + '\'' +
                ",id = '" + id + '\'' +
                ",category = '" + category + '\'' +
                ",is_current = '" + isCurrent + '\'' +
                "}";
    }
}
