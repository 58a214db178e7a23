/*
 * Describes one question with its text, type, string flags and answer, plus two option lists, one
 * under "option" and one under "answer_option". Field initializers supply defaults that survive
 * when a key is missing from the JSON, because Gson builds the object through the implicit no-arg
 * constructor. Flags are kept as strings, not booleans, and the object is Serializable along with
 * its Option lists.
 */
package com.alsanex.gson_models.question;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
public class Questionnaire implements Serializable {
    @Expose
    @SerializedName("answer")
    private String answer;
    @SerializedName("answer_option")
    @Expose
    List<Option> answerOptionsList = new ArrayList<>();
    /**
     * Has package access and no getter or setter, so only same-package code or Gson reads it; it
     * defaults to the string "0".
     */
    @SerializedName("id")
    @Expose
    String id = "0";
    @SerializedName("is_display_profile")
    private String isDisplayProfile = "1";
    /**
     * The default "1" here and on is_required and is_display_profile stays a plain string; nothing
     * in this class parses it.
     */
    @SerializedName("is_editable")
    @Expose
    private String isEditable = "1";
    @SerializedName("is_required")
    @Expose
    private String isRequired = "1";
    @SerializedName("option")
    List<Option> optionList = new ArrayList<>();
    @Expose
    @SerializedName("question")
    private String question;
    @Expose
    @SerializedName("question_id")
    private String questionId;
    /**
     * Defaults to "text" when the JSON gives no type.
     */
    @Expose
    @SerializedName("type")
    private String type = "text";

    public String getAnswer() {
        return this.answer;
    }

    public List<Option> getAnswerOptionsList() {
        return this.answerOptionsList;
    }

    public String getIsDisplayProfile() {
        return this.isDisplayProfile;
    }

    public String getIsEditable() {
        return this.isEditable;
    }

    public String getIsRequired() {
        return this.isRequired;
    }

    public List<Option> getOptionList() {
        return this.optionList;
    }

    public String getQuestion() {
        return this.question;
    }

    public String getQuestionId() {
        return this.questionId;
    }

    public String getType() {
        return this.type;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setAnswerOptionsList(List<Option> answerOptionsList) {
        this.answerOptionsList = answerOptionsList;
    }

    public void setIsDisplayProfile(String isDisplayProfile) {
        this.isDisplayProfile = isDisplayProfile;
    }

    public void setIsEditable(String isEditable) {
        this.isEditable = isEditable;
    }

    public void setIsRequired(String isRequired) {
        this.isRequired = isRequired;
    }

    public void setOptionList(List<Option> optionList) {
        this.optionList = optionList;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
