package com.alsanex.speechanalyzer.tips;

import com.alsanex.gson_models.hottopic.AudioDetails;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The text of a practice item (title, and the passage to read as subtitle) and its model audio.
 */
public final class PracticeContentDetails implements Serializable {
    @SerializedName("title")
    private String title;

    @SerializedName("subtitle")
    private String subtitle;

    @SerializedName("content_details")
    private AudioDetails contentDetails;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public AudioDetails getContentDetails() {
        return contentDetails;
    }
}
