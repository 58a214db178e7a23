/*
 * Holds one question text plus three flags that record whether it may be edited, is shown on a
 * profile and is required, through plain getters and setters.
 */
package com.alsanex.gson_models.circle;

public class QuestionModel {

    /**
     * Fields are package-private, so classes in this package can bypass the accessors; each
     * boolean starts false until a setter runs.
     */
    boolean isEditable;


    boolean isDisplayOnProfile;


    boolean isRequired;


    String question;

    public String getQuestion() {
        return question;
    }


    public boolean isDisplayOnProfile() {
        return isDisplayOnProfile;
    }


    public boolean isEditable() {
        return isEditable;
    }

    public boolean isRequired() {
        return isRequired;
    }

    public void setDisplayOnProfile(boolean displayOnProfile) {
        isDisplayOnProfile = displayOnProfile;
    }

    public void setEditable(boolean editable) {
        isEditable = editable;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setRequired(boolean required) {
        isRequired = required;
    }
}
