package com.alsanex.speechanalyzer.tips;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One meaning of a word: its part of speech, the meaning text and its synonyms.
 */
public final class WordMeaning implements Serializable {
    @SerializedName("part_of_speech")
    private String partOfSpeech;

    @SerializedName("meaning")
    private String meaning;

    @SerializedName("meaning_synonyms")
    private List<WordItem> meaningSynonyms;

    public String getPartOfSpeech() {
        return partOfSpeech;
    }

    public String getMeaning() {
        return meaning;
    }

    public List<WordItem> getMeaningSynonyms() {
        return meaningSynonyms;
    }

    /** The text a plain list of meanings shows. */
    @Override
    public String toString() {
        return meaning;
    }
}
