/*
 * Wraps one JSON reply about hot topics: a topic and the current topic as HotTopic, the schedule
 * of slots, the opinions with a total count, and trending hashtags. The slot list and the topics
 * are independent; nothing here joins a HotTopicSlotsItem to its HotTopic.
 */
package com.alsanex.gson_models.hottopic;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.alsanex.gson_models.hashtag.Hashtag;

import java.io.Serializable;
import java.util.List;

public class HotTopicResponse implements Serializable {
    @SerializedName("hot_topic")
    private HotTopic hotTopic;
    @SerializedName("hot_topic_current")
    private HotTopic hotTopicCurrent;
    @SerializedName("hot_topic_list")
    private List<HotTopicSlotsItem> hotTopicSlots;
    @SerializedName("opinions")
    private List<Opinion> opinionList;
    /**
     * total_opinions is an Integer so the JSON can omit it, and the getter turns that null into 0.
     */
    @SerializedName("total_opinions")
    private Integer total_opinions;
    @SerializedName("trending_hashtags")
    @Expose
    private List<Hashtag> trendingHashTagList = null;

    public HotTopic getHotTopic() {
        return hotTopic;
    }

    public HotTopic getHotTopicCurrent() {
        return hotTopicCurrent;
    }

    public List<HotTopicSlotsItem> getHotTopicSlots() {
        return hotTopicSlots;
    }

    public List<Opinion> getOpinionList() {
        return opinionList;
    }

    /**
     * For example, a reply without a "total_opinions" key leaves the field null and this returns
     * 0, while a reply with 12 returns 12; the list getters, by contrast, return null rather than
     * an empty list.
     */
    public Integer getTotal_opinions() {
        return total_opinions != null ? total_opinions : 0;
    }

    public List<Hashtag> getTrendingHashTagList() {
        return trendingHashTagList;
    }

    public void setHotTopic(HotTopic hotTopic) {
        this.hotTopic = hotTopic;
    }

    public void setHotTopicCurrent(HotTopic hotTopicCurrent) {
        this.hotTopicCurrent = hotTopicCurrent;
    }

    public void setHotTopicSlots(List<HotTopicSlotsItem> hotTopicSlots) {
        this.hotTopicSlots = hotTopicSlots;
    }

    public void setOpinionList(List<Opinion> opinionList) {
        this.opinionList = opinionList;
    }

    public void setTotal_opinions(Integer total_opinions) {
        this.total_opinions = total_opinions;
    }

    public void setTrendingHashTagList(List<Hashtag> trendingHashTagList) {
        this.trendingHashTagList = trendingHashTagList;
    }

    /**
     * Prints only hotTopicCurrent, under the label hot_topic, and the slot list, leaving out
     * hotTopic, opinions, the total and the hashtags.
     */
    @Override
    public String toString() {
        return
                "Response{" +
                        "hot_topic = '" + hotTopicCurrent + '\'' +
                        ",hot_topic_slots = '" + hotTopicSlots + '\'' +
                        "}";
    }
}
