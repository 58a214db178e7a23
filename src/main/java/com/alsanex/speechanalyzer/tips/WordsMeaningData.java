package com.alsanex.speechanalyzer.tips;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The meanings of one word, as the word-meaning lookup returns them.
 */
public final class WordsMeaningData implements Serializable {
    @SerializedName("meanings")
    private List<WordMeaning> meanings;

    public List<WordMeaning> getMeanings() {
        return meanings;
    }
}
