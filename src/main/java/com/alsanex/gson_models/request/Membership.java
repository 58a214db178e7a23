/*
 * Gson model of a membership record. Gson fills the private fields by reflection from the key in
 * each @SerializedName, and callers read or replace them through plain getters and setters. It
 * nests lists of Questionnaire and Tag objects. It is Serializable, as is Request, which holds it.
 */
package com.alsanex.gson_models.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.alsanex.gson_models.question.Questionnaire;
import com.alsanex.gson_models.tags.Tag;

import java.io.Serializable;
import java.util.List;

public class Membership implements Serializable {
    @SerializedName("group_id")
    @Expose
    private Integer groupId;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("minutes_talked")
    @Expose
    private Integer minutes_talked;
    @SerializedName("opentalks_count")
    @Expose
    private Integer opentalks_count;
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("user_id")
    @Expose
    private Integer userId;

    /**
     * Starts at -1 rather than null. The class has a no-argument constructor, and Gson runs it
     * before copying JSON values, so -1 remains whenever user_role is missing and callers can test
     * for -1 to spot that case.
     */
    @SerializedName("user_role")
    @Expose
    private Integer user_role=-1;

    /**
     * answers and verification_answers share the Questionnaire type but come from separate keys.
     * Either stays null when its key is absent.
     */
    @SerializedName("answers")
    @Expose
    private List<Questionnaire> answers;

    @SerializedName("verification_answers")
    @Expose
    private List<Questionnaire> verification_answers;

    @SerializedName("tags")
    @Expose
    private List<Tag> tags = null;

    /**
     * Gson calls this constructor before filling fields, which is what keeps the user_role
     * initializer in place.
     */
    public Membership() {
        /* Intentionally blank*/
    }

    public List<Questionnaire> getAnswers() {
        return answers;
    }

    public Integer getGroupId() {
        return groupId;
    }

    public Integer getId() {
        return id;
    }

    public Integer getMinutes_talked() {
        return minutes_talked;
    }

    public Integer getOpentalks_count() {
        return opentalks_count;
    }

    public Integer getStatus() {
        return status;
    }

    public List<Tag> getTags() {
        return tags;
    }

    public Integer getUserId() {
        return userId;
    }

    /**
     * Returns -1 when the JSON had no user_role key. An explicit JSON null overwrites the default,
     * so this can still return null.
     */
    public Integer getUser_role() {
        return user_role;
    }

    public List<Questionnaire> getVerification_answers() {
        return verification_answers;
    }

    public void setAnswers(List<Questionnaire> answers) {
        this.answers = answers;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setMinutes_talked(Integer minutes_talked) {
        this.minutes_talked = minutes_talked;
    }

    public void setOpentalks_count(Integer opentalks_count) {
        this.opentalks_count = opentalks_count;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTags(List<Tag> tags) {
        this.tags = tags;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setUser_role(Integer user_role) {
        this.user_role = user_role;
    }

    public void setVerification_answers(List<Questionnaire> verification_answers) {
        this.verification_answers = verification_answers;
    }
}
