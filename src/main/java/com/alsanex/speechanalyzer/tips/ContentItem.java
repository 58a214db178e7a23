package com.alsanex.speechanalyzer.tips;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One practice item: the text to read (with its model recording) and the words per minute of
 * that recording.
 */
public final class ContentItem implements Serializable {
    @SerializedName("id")
    private int id;

    @SerializedName("wpm")
    private float wpm;

    @SerializedName("practice_content_details")
    private PracticeContentDetails practiceContentDetails;

    public int getId() {
        return id;
    }

    public float getWpm() {
        return wpm;
    }

    public PracticeContentDetails getPracticeContentDetails() {
        return practiceContentDetails;
    }
}
