/*
 * Holds one challenge record read from JSON, with Gson's @SerializedName binding each field to its
 * JSON key. All twenty fields are nullable boxed values, so a key missing from the JSON leaves its
 * field null. Most fields are final and can only be read. progress, state, challengeDay and
 * valueLeft also have setters, so a caller can update an item in place. equals, hashCode and
 * toString cover all twenty fields, so two items are equal only when every field matches.
 */
package com.alsanex.explore;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ChallengeItem {
    /**
     * This is one of the four mutable fields, with progress, state and valueLeft. equals and
     * hashCode read it, so changing it through its setter also changes the item's hash, and that
     * matters if the item is a key in a hash-based collection.
     */
    @SerializedName("challenge_day")
    private Integer challengeDay;
    @SerializedName("createdAt")
    private final Long createdAt;
    @SerializedName("description")
    private final String description;
    @SerializedName("duration_hours")
    private final Integer durationHours;
    @SerializedName("id")
    private final Integer id;
    @SerializedName("lost")
    private final Integer lost;
    @SerializedName("metric")
    private final String metric;
    @SerializedName("name")
    private final String name;
    @SerializedName("ongoing")
    private final Integer ongoing;
    @SerializedName("periods_total")
    private final Integer periodsTotal;
    @SerializedName("priority")
    private final Integer priority;
    @SerializedName("progress")
    private Integer progress;
    @SerializedName("reward_credits")
    private final String rewardCredits;
    @SerializedName("started")
    private final Integer started;
    @SerializedName("state")
    private String state;
    @SerializedName("status")
    private final Integer status;
    @SerializedName("target")
    private final Integer target;
    @SerializedName("updatedAt")
    private final Long updatedAt;
    @SerializedName("value_left")
    private Integer valueLeft;
    @SerializedName("won")
    private final Integer won;

    /**
     * 1048575 is 0xFFFFF, with the low twenty bits set, so the masking constructor turns every one
     * of the twenty arguments into null. This gives Gson a no-argument constructor that leaves
     * every field null until the JSON fills it.
     */
    public ChallengeItem() {
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 1048575, null);
    }

    /**
     * The parameters come in a different order from the field declarations: description is first
     * and valueLeft is last. The mask bits, equals, hashCode and toString all follow this
     * parameter order.
     */
    public ChallengeItem(String description, Integer started, Integer priority, Integer target, Long createdAt, Integer ongoing, String metric, Integer periodsTotal, Integer lost, Integer won, String name, String rewardCredits, Integer id, Integer durationHours, Long updatedAt, Integer status, Integer progress, String state, Integer challengeDay, Integer valueLeft) {
        this.description = description;
        this.started = started;
        this.priority = priority;
        this.target = target;
        this.createdAt = createdAt;
        this.ongoing = ongoing;
        this.metric = metric;
        this.periodsTotal = periodsTotal;
        this.lost = lost;
        this.won = won;
        this.name = name;
        this.rewardCredits = rewardCredits;
        this.id = id;
        this.durationHours = durationHours;
        this.updatedAt = updatedAt;
        this.status = status;
        this.progress = progress;
        this.state = state;
        this.challengeDay = challengeDay;
        this.valueLeft = valueLeft;
    }

    // Default-argument constructor: every bit set in mask replaces the matching argument with null
    public ChallengeItem(String description, Integer started, Integer priority, Integer target, Long createdAt, Integer ongoing, String metric, Integer periodsTotal, Integer lost, Integer won, String name, String rewardCredits, Integer id, Integer durationHours, Long updatedAt, Integer status, Integer progress, String state, Integer challengeDay, Integer valueLeft, int mask, DefaultConstructorMarker marker) {
        // Bit n of mask matches parameter n, counting from zero: 0x1 is description, 0x1000 is id
        // and 0x80000 is valueLeft. A mask of 0x3 nulls description and started and keeps the
        // rest. The marker argument only tells this signature apart from the plain one and is
        // never read.
        this((mask & 1) != 0 ? null : description, (mask & 2) != 0 ? null : started,
                (mask & 4) != 0 ? null : priority, (mask & 8) != 0 ? null : target,
                (mask & 0x10) != 0 ? null : createdAt, (mask & 0x20) != 0 ? null : ongoing,
                (mask & 0x40) != 0 ? null : metric, (mask & 0x80) != 0 ? null : periodsTotal,
                (mask & 0x100) != 0 ? null : lost, (mask & 0x200) != 0 ? null : won,
                (mask & 0x400) != 0 ? null : name, (mask & 0x800) != 0 ? null : rewardCredits,
                (mask & 0x1000) != 0 ? null : id, (mask & 0x2000) != 0 ? null : durationHours,
                (mask & 0x4000) != 0 ? null : updatedAt, (mask & 0x8000) != 0 ? null : status,
                (mask & 0x10000) != 0 ? null : progress, (mask & 0x20000) != 0 ? null : state,
                (mask & 0x40000) != 0 ? null : challengeDay, (mask & 0x80000) != 0 ? null : valueLeft);
    }

    public final String getDescription() {
        return this.description;
    }

    public final Integer getProgress() {
        return this.progress;
    }

    public final void setProgress(Integer progress) {
        this.progress = progress;
    }

    public final String getState() {
        return this.state;
    }

    public final void setState(String state) {
        this.state = state;
    }

    public final Integer getTarget() {
        return this.target;
    }

    public final Integer getChallengeDay() {
        return this.challengeDay;
    }

    public final void setChallengeDay(Integer challengeDay) {
        this.challengeDay = challengeDay;
    }

    public final String getMetric() {
        return this.metric;
    }

    public final Integer getValueLeft() {
        return this.valueLeft;
    }

    public final void setValueLeft(Integer valueLeft) {
        this.valueLeft = valueLeft;
    }

    public final String getName() {
        return this.name;
    }

    public final String getRewardCredits() {
        return this.rewardCredits;
    }

    /**
     * The same instance returns true at once. Otherwise the other object must be a ChallengeItem,
     * and all twenty fields must match in turn. Intrinsics.areEqual counts two nulls as equal and
     * one null against a value as different. Any other type, and null, gives false.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ChallengeItem) {
                ChallengeItem challengeItem = (ChallengeItem) obj;
                if (Intrinsics.areEqual(this.description, challengeItem.description) && Intrinsics.areEqual(this.started, challengeItem.started) && Intrinsics.areEqual(this.priority, challengeItem.priority) && Intrinsics.areEqual(this.target, challengeItem.target) && Intrinsics.areEqual(this.createdAt, challengeItem.createdAt) && Intrinsics.areEqual(this.ongoing, challengeItem.ongoing) && Intrinsics.areEqual(this.metric, challengeItem.metric) && Intrinsics.areEqual(this.periodsTotal, challengeItem.periodsTotal) && Intrinsics.areEqual(this.lost, challengeItem.lost) && Intrinsics.areEqual(this.won, challengeItem.won) && Intrinsics.areEqual(this.name, challengeItem.name) && Intrinsics.areEqual(this.rewardCredits, challengeItem.rewardCredits) && Intrinsics.areEqual(this.id, challengeItem.id) && Intrinsics.areEqual(this.durationHours, challengeItem.durationHours) && Intrinsics.areEqual(this.updatedAt, challengeItem.updatedAt) && Intrinsics.areEqual(this.status, challengeItem.status) && Intrinsics.areEqual(this.progress, challengeItem.progress) && Intrinsics.areEqual(this.state, challengeItem.state) && Intrinsics.areEqual(this.challengeDay, challengeItem.challengeDay) && Intrinsics.areEqual(this.valueLeft, challengeItem.valueLeft)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Folds the fields in constructor order. Each step adds a field's hash to the running total,
     * with 0 for null, and multiplies by 31. The last field, valueLeft, is added without the final
     * multiply. With every field null the result is 0. With only valueLeft set to 5 the result is
     * 5, because every earlier term is 0. int overflow simply wraps.
     */
    public int hashCode() {
        int lastHash = 0;
        String text = this.description;
        int result = (text != null ? text.hashCode() : 0) * 31;
        Integer number = this.started;
        result = (result + (number != null ? number.hashCode() : 0)) * 31;
        number = this.priority;
        result = (result + (number != null ? number.hashCode() : 0)) * 31;
        number = this.target;
        result = (result + (number != null ? number.hashCode() : 0)) * 31;
        Long time = this.createdAt;
        result = (result + (time != null ? time.hashCode() : 0)) * 31;
        number = this.ongoing;
        result = (result + (number != null ? number.hashCode() : 0)) * 31;
        text = this.metric;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        number = this.periodsTotal;
        result = (result + (number != null ? number.hashCode() : 0)) * 31;
        number = this.lost;
        result = (result + (number != null ? number.hashCode() : 0)) * 31;
        number = this.won;
        result = (result + (number != null ? number.hashCode() : 0)) * 31;
        text = this.name;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.rewardCredits;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        number = this.id;
        result = (result + (number != null ? number.hashCode() : 0)) * 31;
        number = this.durationHours;
        result = (result + (number != null ? number.hashCode() : 0)) * 31;
        time = this.updatedAt;
        result = (result + (time != null ? time.hashCode() : 0)) * 31;
        number = this.status;
        result = (result + (number != null ? number.hashCode() : 0)) * 31;
        number = this.progress;
        result = (result + (number != null ? number.hashCode() : 0)) * 31;
        text = this.state;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        number = this.challengeDay;
        result = (result + (number != null ? number.hashCode() : 0)) * 31;
        number = this.valueLeft;
        if (number != null) {
            lastHash = number.hashCode();
        }
        return result + lastHash;
    }

    /**
     * Lists all twenty fields in constructor parameter order, and null fields print as the word
     * null.
     */
    public String toString() {
        return "ChallengesItem(description=" + this.description + ", started=" + this.started + ", priority=" + this.priority + ", target=" + this.target + ", createdAt=" + this.createdAt + ", ongoing=" + this.ongoing + ", metric=" + this.metric + ", periodsTotal=" + this.periodsTotal + ", lost=" + this.lost + ", won=" + this.won + ", name=" + this.name + ", rewardCredits=" + this.rewardCredits + ", id=" + this.id + ", durationHours=" + this.durationHours + ", updatedAt=" + this.updatedAt + ", status=" + this.status + ", progress=" + this.progress + ", state=" + this.state + ", challenge_day=" + this.challengeDay + ", valueLeft=" + this.valueLeft + ")";
    }
}
