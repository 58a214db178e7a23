/*
 * Gson model with a title, content text and a "reason" list of strings, filled by reflection from
 * the annotated keys.
 */
package com.alsanex.gson_models.block;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class BlockUser {

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("content")
    @Expose
    private String content;

    /**
     * This stays null rather than empty when the JSON has no "reason" key, because Gson only
     * overwrites fields whose keys are present.
     */
    @SerializedName("reason")
    @Expose
    private List<String> reason = null;

    public String getContent() {
        return content;
    }

    public List<String> getReason() {
        return reason;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setReason(List<String> reason) {
        this.reason = reason;
    }

    public void setTitle(String title) {
        this.title = title;
    }


}
