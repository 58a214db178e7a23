/*
 * Wraps one questionnaire exchange keyed by group and user id: a list of question objects under
 * "questionnaire" and a top-level option list under "option". Gson fills both lists from JSON, and
 * either stays null when its key is absent, so callers iterating them need a null check.
 */
package com.alsanex.gson_models.question;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class QuestionaireRequestResponse {
    @Expose
    @SerializedName("group_id")
    private String groupId;
    @SerializedName("option")
    @Expose
    private List<Option> optionList;
    /**
     * This explicit null matches the default value and changes nothing in parsing.
     */
    @SerializedName("questionnaire")
    @Expose
    private List<Questionnaire> questionnaire = null;
    @SerializedName("user_id")
    @Expose
    private String userId;

    public String getGroupId() {
        return this.groupId;
    }

    public List<Option> getOptionList() {
        return this.optionList;
    }

    public List<Questionnaire> getQuestionnaire() {
        return this.questionnaire;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setOptionList(List<Option> optionList) {
        this.optionList = optionList;
    }

    public void setQuestionnaire(List<Questionnaire> questionnaire) {
        this.questionnaire = questionnaire;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
