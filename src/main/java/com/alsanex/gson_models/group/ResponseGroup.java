/*
 * Parses a group listing reply: ids, a name, a count sent as a string, three integer flags, a list
 * of groups and a questionnaire. getCountInt turns the string count into a number, falling back to
 * 0, while getCount returns the raw string.
 */
package com.alsanex.gson_models.group;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.alsanex.gson_models.question.Questionnaire;

import java.util.List;

public class ResponseGroup {
    /**
     * "count": m,
     * "group_id": "123",
     * "group_name": "my circle",
     * "groups": []
     */
    @Expose
    @SerializedName("user_id")
    private String user_id;
    @Expose
    @SerializedName("group_id")
    private String group_id;
    @Expose
    @SerializedName("group_name")
    private String group_name;
    @SerializedName("count")
    String count;
    /**
     * Kept as raw ints; this class gives their values no meaning.
     */
    @SerializedName("is_question")
    int isQuestion;
    @SerializedName("is_tag")
    int isTag;
    @SerializedName("is_validation")
    int isValidation;
    @Expose
    @SerializedName("groups")
    private List<Group> groupList;
    @Expose
    @SerializedName("questionnaire")
    private List<Questionnaire> mQuestionnaireList;

    public String getUser_id() {
        return user_id;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public String getCount() {
        return count;
    }

    /**
     * Returns 0 for a null count and for any text Integer.parseInt rejects, because the empty
     * catch swallows the exception. For example, 12 gives 12, while an empty string, abc, a value
     * with spaces, or one past int range such as 3000000000 all give 0.
     */
    public int getCountInt() {
        int parsedCount = 0;
        try {
            if (count != null) {
                parsedCount = Integer.parseInt(count);
            }

        } catch (NumberFormatException e) {
        }
        return parsedCount;
    }

    public int getIsQuestion() {
        return isQuestion;
    }

    public int getIsTag() {
        return isTag;
    }

    public int getIsValidation() {
        return isValidation;
    }

    public List<Group> getGroupList() {
        return groupList;
    }

    public List<Questionnaire> getmQuestionnaireList() {
        return mQuestionnaireList;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setIsQuestion(int isQuestion) {
        this.isQuestion = isQuestion;
    }

    public void setIsTag(int isTag) {
        this.isTag = isTag;
    }

    public void setIsValidation(int isValidation) {
        this.isValidation = isValidation;
    }

    public void setGroupList(List<Group> groupList) {
        this.groupList = groupList;
    }

    public void setmQuestionnaireList(List<Questionnaire> mQuestionnaireList) {
        this.mQuestionnaireList = mQuestionnaireList;
    }
}
