/*
 * Holds one challenge session read from JSON, with Gson's @SerializedName binding each field to
 * its key. All eight fields are nullable, and only id can change after construction. equals,
 * hashCode and toString read every field, so two sessions are equal only when all eight match.
 */
package com.alsanex.explore;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ChallengeSession {
    @SerializedName("duration")
    private final Integer duration;
    @SerializedName("end_time")
    private final Long endTime;
    @SerializedName("id")
    private Integer id;
    @SerializedName("start_time")
    private final Long startTime;
    @SerializedName("state")
    private final String state;
    @SerializedName("time_remaining")
    private final Long timeRemaining;
    @SerializedName("user_id")
    private final Integer userId;
    @SerializedName("value")
    private final Integer value;

    /**
     * 255 is 0xFF, with the low eight bits set, so every argument passed to the masking
     * constructor becomes null. This lets Gson build an empty instance before it fills the fields.
     */
    public ChallengeSession() {
        this(null, null, null, null, null, null, null, null, 255, null);
    }

    public ChallengeSession(Integer duration, Long startTime, Integer userId, Long endTime, Long timeRemaining, Integer id, String state, Integer value) {
        this.duration = duration;
        this.startTime = startTime;
        this.userId = userId;
        this.endTime = endTime;
        this.timeRemaining = timeRemaining;
        this.id = id;
        this.state = state;
        this.value = value;
    }

    // Default-argument constructor: every bit set in mask replaces the matching argument with null
    public ChallengeSession(Integer duration, Long startTime, Integer userId, Long endTime, Long timeRemaining, Integer id, String state, Integer value, int mask, DefaultConstructorMarker marker) {
        // Bits follow parameter order from zero: 0x1 is duration, 0x20 is id and 0x80 is value. A
        // mask of 0x21 nulls duration and id and keeps the other six arguments.
        this((mask & 1) != 0 ? null : duration, (mask & 2) != 0 ? null : startTime,
                (mask & 4) != 0 ? null : userId, (mask & 8) != 0 ? null : endTime,
                (mask & 0x10) != 0 ? null : timeRemaining, (mask & 0x20) != 0 ? null : id,
                (mask & 0x40) != 0 ? null : state, (mask & 0x80) != 0 ? null : value);
    }

    public final Long getStartTime() {
        return this.startTime;
    }

    public final Long getEndTime() {
        return this.endTime;
    }

    public final Long getTimeRemaining() {
        return this.timeRemaining;
    }

    public final Integer getId() {
        return this.id;
    }

    /**
     * This is the only setter. id takes part in equals and hashCode, so changing it changes how
     * the session compares and hashes.
     */
    public final void setId(Integer id) {
        this.id = id;
    }

    public final Integer getValue() {
        return this.value;
    }

    /**
     * The same instance is equal at once. Otherwise the other object must be a ChallengeSession
     * whose eight fields all match, with two nulls counted as equal.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ChallengeSession) {
                ChallengeSession challengeSession = (ChallengeSession) obj;
                if (Intrinsics.areEqual(this.duration, challengeSession.duration) && Intrinsics.areEqual(this.startTime, challengeSession.startTime) && Intrinsics.areEqual(this.userId, challengeSession.userId) && Intrinsics.areEqual(this.endTime, challengeSession.endTime) && Intrinsics.areEqual(this.timeRemaining, challengeSession.timeRemaining) && Intrinsics.areEqual(this.id, challengeSession.id) && Intrinsics.areEqual(this.state, challengeSession.state) && Intrinsics.areEqual(this.value, challengeSession.value)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Uses the same 31-based fold as ChallengeItem. duration's hash is multiplied by 31, and each
     * later field is added and multiplied in turn. value is added last without the multiply, and a
     * null field adds 0, so an all-null session hashes to 0.
     */
    public int hashCode() {
        int lastHash = 0;
        Integer number = this.duration;
        int result = (number != null ? number.hashCode() : 0) * 31;
        Long time = this.startTime;
        result = (result + (time != null ? time.hashCode() : 0)) * 31;
        number = this.userId;
        result = (result + (number != null ? number.hashCode() : 0)) * 31;
        time = this.endTime;
        result = (result + (time != null ? time.hashCode() : 0)) * 31;
        time = this.timeRemaining;
        result = (result + (time != null ? time.hashCode() : 0)) * 31;
        number = this.id;
        result = (result + (number != null ? number.hashCode() : 0)) * 31;
        String text = this.state;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        number = this.value;
        if (number != null) {
            lastHash = number.hashCode();
        }
        return result + lastHash;
    }

    public String toString() {
        return "Cookie(duration=" + this.duration + ", startTime=" + this.startTime + ", userId=" + this.userId + ", endTime=" + this.endTime + ", time_remaining=" + this.timeRemaining + ", id=" + this.id + ", state=" + this.state + ", value=" + this.value + ")";
    }
}
