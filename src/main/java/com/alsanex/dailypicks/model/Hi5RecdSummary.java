/*
 * Gson model of a received-hi5 summary. It holds the buddy count, the unseen hi5 count and list, a
 * do-not-disturb flag and the availability, each read from the JSON key in its annotation. It is
 * Serializable, so instances can be stored in a Bundle.
 */
package com.alsanex.dailypicks.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.alsanex.gson_models.request.TalkRequest;

import java.io.Serializable;
import java.util.List;

public final class Hi5RecdSummary implements Serializable {
    @SerializedName("buddies")
    @Expose
    private Integer buddies;
    @SerializedName("unseen_hi5_count")
    @Expose
    private Integer unseenHi5Count;
    @SerializedName("unseen_hi5_list")
    @Expose
    private List<DailyPiksProfile> unseenHi5List;
    @SerializedName("is_dnd")
    @Expose
    private Boolean isDnd;

    /**
     * The JSON key availability is parsed into a TalkRequest.
     */
    @SerializedName("availability")
    @Expose
    private TalkRequest talkStatus;

    /**
     * Boxed values stay null when their key is absent. Buddies and the list have no setters, so
     * only parsing fills them.
     */
    public final Integer getBuddiesCount() { return this.buddies; }

    public final List<DailyPiksProfile> getHi5List() { return this.unseenHi5List; }

    public final Boolean getIsDnd() { return this.isDnd; }

    /**
     * Returns the unseen hi5 count under a different name. setSuperlikeCount writes the same
     * field.
     */
    public final Integer getSuperlikeCount() { return this.unseenHi5Count; }

    public final TalkRequest getTalkStatus() { return this.talkStatus; }

    public final void setIsDnd(Boolean isDnd) {
        this.isDnd = isDnd; }

    public final void setSuperlikeCount(Integer unseenHi5Count) {
        this.unseenHi5Count = unseenHi5Count; }

    public final void setTalkStatus(TalkRequest talkStatus) {
        this.talkStatus = talkStatus;
    }
}
