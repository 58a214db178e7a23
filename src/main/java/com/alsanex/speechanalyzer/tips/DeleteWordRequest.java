package com.alsanex.speechanalyzer.tips;

import com.google.gson.annotations.SerializedName;

/**
 * The body of a practice attempt: the item practised and the words per minute reached.
 */
public final class DeleteWordRequest {
    @SerializedName("id")
    private Integer id;

    @SerializedName("wpm")
    private Integer wpm;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getWpm() {
        return wpm;
    }

    public void setWpm(Integer wpm) {
        this.wpm = wpm;
    }
}
