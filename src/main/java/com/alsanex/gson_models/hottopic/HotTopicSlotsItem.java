/*
 * Represents one scheduled slot for a hot topic, with start and end times, the topic id and a
 * status code, and maps that status to Android drawable resources for cards and title capsules.
 * Gson fills the four fields from JSON, and the resource methods read only status.
 */
package com.alsanex.gson_models.hottopic;

import com.google.gson.annotations.SerializedName;
import com.alsanex.R;

import java.io.Serializable;

public class HotTopicSlotsItem implements Serializable {
    @SerializedName("slot_start_time")
    private long slotStartTime;
    @SerializedName("hot_topic_id")
    private int hotTopicId;
    @SerializedName("status")
    private int status;
    @SerializedName("slot_end_time")
    private long slotEndTime;


    /**
     * Status 0 selects the hot card and -1 the past card; any other value, such as 1 or 2, falls
     * through to the next-topic card.
     */
    public int getCurrentTopicBackgroundResource() {
        switch (status) {
            case 0:
                return R.drawable.hot_topic_detail_card_drawable;
            case -1:
                return R.drawable.past_topic_detail_card_drawable;
            default:
                return R.drawable.next_topic_detail_card_drawable;
        }
    }

    /**
     * Only -1 selects the past capsule. 0 and every other value, including those that get the
     * next-topic card above, return the hot capsule.
     */
    public int getCurrentTopicCapsuleTitleResource() {
        switch (status) {
            case -1:
                return R.drawable.past_topic_drawable;
            default:
                return R.drawable.hot_topic_drawable;
        }
    }

    /**
     * Returns the same fixed text for every slot, whatever its status.
     */
    public String getCurrentTopicName() {
        return "Voice your opinion";
    }

    public int getHotTopicId() {
        return hotTopicId;
    }

    public long getSlotEndTime() {
        return slotEndTime;
    }

    public long getSlotStartTime() {
        return slotStartTime;
    }

    public int getStatus() {
        return status;
    }

    public void setHotTopicId(int hotTopicId) {
        this.hotTopicId = hotTopicId;
    }

    public void setSlotEndTime(long slotEndTime) {
        this.slotEndTime = slotEndTime;
    }

    public void setSlotStartTime(long slotStartTime) {
        this.slotStartTime = slotStartTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return
                "HotTopicSlotsItem{" +
                        "slot_start_time = '" + slotStartTime + '\'' +
                        ",hot_topic_id = '" + hotTopicId + '\'' +
                        ",status = '" + status + '\'' +
                        ",slot_end_time = '" + slotEndTime + '\'' +
                        "}";
    }
}
