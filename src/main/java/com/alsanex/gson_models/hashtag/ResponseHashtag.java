/*
 * Gathers three lists that Gson fills from one JSON object: autosuggest entries from
 * "suggestions", HotTopic records from "hot_topics" and Hashtag records from "trending_hashtags".
 * Nothing links or filters the lists, and the accessors pass the same list references in and out.
 */
package com.alsanex.gson_models.hashtag;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.alsanex.gson_models.hottopic.HotTopic;

import java.util.List;

public class ResponseHashtag {
    /**
     * Each list starts as null and stays null when its key is absent from the JSON, so an empty
     * list and a missing one differ and callers must check for null before iterating.
     */
    @SerializedName("suggestions")
    @Expose
    private List<HotTopicAutosuggestResult> hotTopicAutosuggestResults = null;
    @SerializedName("hot_topics")
    @Expose
    private List<HotTopic> hotTopicList = null;
    @SerializedName("trending_hashtags")
    @Expose
    private List<Hashtag> trendingHashTagList = null;

    public List<HotTopicAutosuggestResult> getHotTopicAutosuggestResults() {
        return hotTopicAutosuggestResults;
    }

    public List<HotTopic> getHotTopicList() {
        return hotTopicList;
    }

    public List<Hashtag> getTrendingHashTagList() {
        return trendingHashTagList;
    }

    public void setHotTopicAutosuggestResults(List<HotTopicAutosuggestResult> hotTopicAutosuggestResults) {
        this.hotTopicAutosuggestResults = hotTopicAutosuggestResults;
    }

    public void setHotTopicList(List<HotTopic> hotTopicList) {
        this.hotTopicList = hotTopicList;
    }

    public void setTrendingHashTagList(List<Hashtag> trendingHashTagList) {
        this.trendingHashTagList = trendingHashTagList;
    }
}
