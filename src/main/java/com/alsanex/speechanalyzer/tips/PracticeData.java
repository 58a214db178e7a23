package com.alsanex.speechanalyzer.tips;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A speaking practice of one metric: its title and the items to practise, in order.
 */
public final class PracticeData implements Serializable {
    @SerializedName("metric")
    private Integer metric;

    @SerializedName("title")
    private String title;

    @SerializedName("content")
    private List<ContentItem> content;

    public Integer getMetric() {
        return metric;
    }

    public String getTitle() {
        return title;
    }

    public List<ContentItem> getContent() {
        return content;
    }
}
