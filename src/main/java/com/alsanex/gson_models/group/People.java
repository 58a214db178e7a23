/*
 * Models one member entry from a group response, filled by Gson from the snake_case key on each
 * field. Two builders turn a Membership's tag names and questionnaire answers into text: one gives
 * HTML font markup for display, the other plain space-separated words. toString passes the stored
 * membership to the plain builder. It puts the user's name, education and location, the request
 * tag name and the status message in front of that text.
 */
package com.alsanex.gson_models.group;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.alsanex.gson_models.facebook.response.User;
import com.alsanex.gson_models.question.Questionnaire;
import com.alsanex.gson_models.request.Membership;
import com.alsanex.gson_models.request.SortingScores;
import com.alsanex.gson_models.request.TalkRequest;
import com.alsanex.gson_models.tags.Tag;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization also writes every non-null field, so the User, Group, Membership, TalkRequest
 * and SortingScores held here must be serializable too.
 */
public class People implements Serializable {
    /**
     * <p>
     * {
     * "user": {...},
     * "group": {...},
     * "membership": {...},
     * "sent_request": {...},
     * "talk_request": {...},
     * "sorting_scores": {...},
     * "talk_status": {...},
     * "is_verified_talker" : 1
     * }
     */
    @Expose
    @SerializedName("user")
    private User user;
    @Expose
    @SerializedName("group")
    private Group group;
    @Expose
    @SerializedName("membership")
    private Membership membership;
    @Expose
    @SerializedName("sent_request")
    private TalkRequest sentRequest;
    @Expose
    @SerializedName("talk_request")
    private TalkRequest talkRequest;
    @Expose
    @SerializedName("sorting_scores")
    private SortingScores sortingScores;
    @Expose
    @SerializedName("talk_status")
    private TalkRequest talkStatus;
    /**
     * Stored as the JSON number. Only the value 1 means verified, and a missing key leaves the
     * default 0.
     */
    @Expose
    @SerializedName("is_verified_talker")
    private int isVerifiedTalker;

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

    /**
     * Requires a non-null membership. Tag names are joined by a comma and space and shown in black
     * after a grey label. Each answer ends in <br/>, and the answers get their own label and
     * follow the tags after two breaks. Example: tags music and art with answer yes give the
     * label, then music, art, then <br/><br/>, the Membership details label and yes<br/>. With
     * answers but no tags the result starts with the two breaks; with neither it is empty.
     */
    public String getTagsAsString(Membership membership) {
        String tags = "";
        List<Tag> tagList = membership.getTags();
        if (tagList != null) {
            for (int i = 0; i < tagList.size(); i++) {
                // The first name gets no separator because tags is still empty; each later one
                // gets a comma and space.
                if (TextUtils.isEmpty(tags))
                    tags += "";
                else
                    tags += ", ";
                tags += tagList.get(i).getTagName();
            }
            if (!TextUtils.isEmpty(tags))
                tags = "<font color=#919292>" + "Open to talk on : " + "</font> " + "<font color=#000000>" + tags + "</font>";
        }

        List<Questionnaire> answerList = membership.getAnswers();
        if (answerList != null) {
            String answers = "";

            for (Questionnaire questionnaire : answerList) {
                answers += questionnaire.getAnswer() + "<br/>";
            }
            if (!TextUtils.isEmpty(answers)) {
                answers = "<font color=#919292>" + "Membership details" + "<br/>" + "</font> " + "<font color=#000000>" + answers + "</font>";
                tags = tags + "<br/><br/>" + answers;
            }
        }

        return tags;
    }

    /**
     * Plain-text form of getTagsAsString with the same non-null membership requirement. Tag names
     * and answers are each separated by one space, so tags music and art with answer yes give
     * music art yes with a trailing space.
     */
    public String getTagsAsStringForSearch(Membership membership) {
        String tags = "";
        List<Tag> tagList = membership.getTags();
        if (tagList != null) {
            for (int i = 0; i < tagList.size(); i++) {
                if (TextUtils.isEmpty(tags))
                    tags += "";
                else
                    tags += " ";
                tags += tagList.get(i).getTagName();
            }
            // This space separates the last tag from the first answer, and it stays as a trailing
            // space when there are no answers.
            if (!TextUtils.isEmpty(tags))
                tags += " ";
        }

        List<Questionnaire> answerList = membership.getAnswers();
        if (answerList != null) {
            String answers = "";

            for (Questionnaire questionnaire : answerList) {
                answers += questionnaire.getAnswer() + " ";
            }
            if (!TextUtils.isEmpty(answers))
                tags += answers;
        }

        return tags;
    }

    public TalkRequest getTalkRequest() {
        return talkRequest;
    }

    public TalkRequest getTalkStatus() {
        return talkStatus;
    }

    public User getUser() {
        return user;
    }

    public boolean isVerifiedTalker() {
        return isVerifiedTalker == 1;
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

    public void setTalkRequest(TalkRequest talkRequest) {
        this.talkRequest = talkRequest;
    }

    public void setTalkStatus(TalkRequest talkStatus) {
        this.talkStatus = talkStatus;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * Writes back the 1 or 0 encoding that isVerifiedTalker reads.
     */
    public void setVerifiedTalker(boolean verifiedTalker) {
        isVerifiedTalker = verifiedTalker ? 1 : 0;
    }

    /**
     * Each part is added with a leading space, so a non-empty result starts with a space. A null
     * education, location, tag name or message becomes an empty string. A null user, talkRequest,
     * talkStatus or membership skips its part, so the result is empty when all four are null.
     */
    @Override
    public String toString() {
        String data="";
        if (user != null) {
            data = data + " " + user.getName();
            data = data + " " + (user.getEducation() != null ? user.getEducation() : "");
            data = data + " " + (user.getDisplay_location() != null ? user.getDisplay_location() : "");
        }
        if (talkRequest != null) {
            data = data + " " + (talkRequest.getTag_name() != null ? talkRequest.getTag_name() : "");
        }
        if (talkStatus != null) {
            data = data + " " + (talkStatus.getMessage() != null ? talkStatus.getMessage() : "");
        }
        if (membership != null) {
            data = data + " " + getTagsAsStringForSearch(membership);

        }
        return data;
    }
}
