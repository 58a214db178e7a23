/*
 * One selectable topic from a JSON list, with a plain icon, a new icon and a selected-state icon,
 * plus a selection flag that exists only on the client. Gson fills the annotated fields, and app
 * code toggles the flag through setSelected and reads it back with isSelected.
 */
package com.alsanex.gson_models.topic;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class Topic {

    @Expose
    @SerializedName("icon")
    private String icon;

    @Expose
    @SerializedName("new_icon")
    private String new_icon;

    @Expose
    @SerializedName("new_icon_selected")
    private String new_icon_selected;

    @Expose
    @SerializedName("topic")
    private String topic;

    @Expose
    @SerializedName("topic_id")
    private String topicId;

    private boolean isSelected;

    public String getIcon() {
        return icon;
    }

    /**
     * The getter and setter names drop the underscore used by the new_icon and new_icon_selected
     * fields, but the JSON keys still come from the annotations.
     */
    public String getNewIcon() {
        return new_icon;
    }

    public String getNewIconSelected() {
        return new_icon_selected;
    }

    public String getTopic() {
        return topic;
    }

    public String getTopicId() {
        return topicId;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setNewIcon(String new_icon) {
        this.new_icon = new_icon;
    }

    public void setNewIconSelected(String new_icon_selected) {
        this.new_icon_selected = new_icon_selected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }
}
