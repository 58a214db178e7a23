/*
 * Holds one decoded challenge-list reply: the challenges, three counts and the user's own
 * challenge, each mapped by Gson from the snake_case key in its SerializedName. Every field is
 * final and nullable. The five-argument constructor sets them, and the masked and no-argument
 * constructors route through it. equals, hashCode and toString each use all five fields.
 */
package com.alsanex.explore;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ChallengeListResponse  {
    @SerializedName("challenges")
    private final List<ChallengeItem> challenges;
    @SerializedName("total_count")
    private final Integer totalCount;
    @SerializedName("total_started")
    private final Integer totalStarted;
    @SerializedName("active_count")
    private final Integer activeCount;
    @SerializedName("user_challenge")
    private final ChallengeItem userChallenge;

    public ChallengeListResponse() {
        // Mask 31 is 1+2+4+8+16, so all five bits are set and every field starts null.
        this( null,  null,  null,  null,  null, 31, null);
    }

    public ChallengeListResponse(List<ChallengeItem> challenges, Integer count, Integer total_started, Integer active_count, ChallengeItem challengeItem) {
        this.challenges = challenges;
        this.totalCount = count;
        this.totalStarted = total_started;
        this.activeCount = active_count;
        this.userChallenge = challengeItem;
    }

    // Each set bit in the mask replaces the matching argument with its default (null).
    public ChallengeListResponse(List list, Integer count, Integer started, Integer active, ChallengeItem item, int mask, DefaultConstructorMarker marker) {
        // Bit 1 covers list, 2 count, 4 started, 8 active and 16 item; for example mask 5 nulls
        // list and started and keeps the other three arguments.
        this((mask & 1) != 0 ? null : list,
                (mask & 2) != 0 ? null : count,
                (mask & 4) != 0 ? null : started,
                (mask & 8) != 0 ? null : active,
                (mask & 16) != 0 ? null : item);
    }

    public final List<ChallengeItem> getChallenges() {
        return this.challenges;
    }

    public final Integer getTotalStarted() {
        return this.totalStarted;
    }



    public final Integer getActiveCount() {
        return this.activeCount;
    }

    public final ChallengeItem getUserChallenge() {
        return this.userChallenge;
    }

    /**
     * Two replies are equal when they are the same object or when all five fields match under
     * Intrinsics.areEqual, which treats two nulls as equal and otherwise calls equals.
     */
    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ChallengeListResponse) {
                ChallengeListResponse that = (ChallengeListResponse)other;
                if (Intrinsics.areEqual(this.challenges, that.challenges) && Intrinsics.areEqual(this.totalCount, that.totalCount) && Intrinsics.areEqual(this.totalStarted, that.totalStarted) && Intrinsics.areEqual(this.activeCount, that.activeCount) && Intrinsics.areEqual(this.userChallenge, that.userChallenge)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }


    @Override
    public int hashCode() {
        // Folds the fields in declaration order with multiplier 31, a null counting as 0; with
        // only totalCount set to 2 the steps give 0, 62, 1922, 59582 and the result 59582.
        List<ChallengeItem> challengeList = this.challenges;
        int result = (challengeList != null ? challengeList.hashCode() : 0) * 31;
        Integer value = this.totalCount;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.totalStarted;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.activeCount;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        ChallengeItem item = this.userChallenge;
        return result + (item != null ? item.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Labels use the constructor parameter names, so totalCount prints as count and
        // userChallenge as challengeItem.
        return "ChallengeListResponse(challenges=" + this.challenges + ", count=" + this.totalCount + ", total_started=" + this.totalStarted + ", active_count=" + this.activeCount + ", challengeItem=" + this.userChallenge + ")";
    }
}
