/*
 * Gson model of one request entry. It combines a Group, the member's Membership, a User, tags,
 * answers and sorting scores with up to three TalkRequest objects. Each field is filled by
 * reflection from its @SerializedName key, and any key missing from the JSON leaves its field
 * null, so callers must null-check before use. ResponseTalkRequest holds lists of these objects.
 */
package com.alsanex.gson_models.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.alsanex.gson_models.facebook.response.User;
import com.alsanex.gson_models.group.Group;
import com.alsanex.gson_models.question.Questionnaire;
import com.alsanex.gson_models.tags.Tag;

import java.io.Serializable;
import java.util.List;

public class Request implements Serializable {

    @SerializedName("group")
    @Expose
    private Group group;

    /**
     * talk_request, sent_request and talk_status all decode into TalkRequest, so one type
     * describes a request in any of those three roles. Each key fills only its own field.
     */
    @SerializedName("talk_request")
    @Expose
    private TalkRequest talkRequest;
    @SerializedName("sent_request")
    @Expose
    private TalkRequest sentRequest;
    @SerializedName("talk_status")
    @Expose
    private TalkRequest talkStatus;

    @SerializedName("membership")
    @Expose
    private Membership membership;

    @SerializedName("user")
    @Expose
    private User user;

    @SerializedName("tags")
    @Expose
    private List<Tag> tags = null;

    /**
     * Holds the Double scores from sorting_scores; null when that key is absent.
     */
    @SerializedName("sorting_scores")
    @Expose
    private SortingScores sortingScores;

    @SerializedName("answers")
    @Expose
    private List<Questionnaire> answers;


    public List<Questionnaire> getAnswers() {
        return answers;
    }

    public Group getGroup() {
        return group;
    }

    public Membership getMembership() {
        return membership;
    }

    public TalkRequest getSentRequest() {
        return sentRequest;
    }

    public SortingScores getSortingScores() {
        return sortingScores;
    }

    public List<Tag> getTags() {
        return tags;
    }

    public TalkRequest getTalkRequest() {
        return talkRequest;
    }

    /**
     * Returns the object decoded from the talk_status key, not from talk_request.
     */
    public TalkRequest getTalkStatus() {
        return talkStatus;
    }

    public User getUser() {
        return user;
    }

    public void setAnswers(List<Questionnaire> answers) {
        this.answers = answers;
    }

    public void setGroup(Group group) {
        this.group = group;
    }

    public void setMembership(Membership membership) {
        this.membership = membership;
    }

    public void setSentRequest(TalkRequest sentRequest) {
        this.sentRequest = sentRequest;
    }

    public void setSortingScores(SortingScores sortingScores) {
        this.sortingScores = sortingScores;
    }

    public void setTags(List<Tag> tags) {
        this.tags = tags;
    }

    public void setTalkRequest(TalkRequest talkRequest) {
        this.talkRequest = talkRequest;
    }

    public void setTalkStatus(TalkRequest talkStatus) {
        this.talkStatus = talkStatus;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
