package com.alsanex.speechanalyzer.tips;

import com.google.gson.annotations.SerializedName;

/**
 * The body of a word-list delete: the id of the word to take off the user's list.
 */
public final class DeleteWordData {
    @SerializedName("word_id")
    private Integer wordId;

    public Integer getWordId() {
        return wordId;
    }

    public void setWordId(Integer wordId) {
        this.wordId = wordId;
    }
}
