package com.alsanex.speechanalyzer.tips;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A suggested word (or a synonym of a meaning). wordMeanings stays null until the meanings are
 * fetched for it.
 */
public final class WordItem implements Serializable {
    @SerializedName("word_id")
    private Integer wordId;

    @SerializedName("unique_word")
    private String uniqueWord;

    @SerializedName("synonym")
    private String synonym;

    @SerializedName("state")
    private Integer state;

    @SerializedName("word_meanings")
    private List<WordMeaning> wordMeanings;

    public Integer getWordId() {
        return wordId;
    }

    public String getUniqueWord() {
        return uniqueWord;
    }

    public String getSynonym() {
        return synonym;
    }

    public Integer getState() {
        return state;
    }

    public List<WordMeaning> getWordMeanings() {
        return wordMeanings;
    }

    public void setWordMeanings(List<WordMeaning> wordMeanings) {
        this.wordMeanings = wordMeanings;
    }
}
