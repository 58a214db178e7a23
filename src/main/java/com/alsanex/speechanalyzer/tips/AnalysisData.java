package com.alsanex.speechanalyzer.tips;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One page of words to use (or already used), with the total count of such words.
 */
public final class AnalysisData implements Serializable {
    @SerializedName("count")
    private int count;

    @SerializedName("word_list")
    private List<WordItem> wordList;

    public int getCount() {
        return count;
    }

    public List<WordItem> getWordList() {
        return wordList;
    }
}
