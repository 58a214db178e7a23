/*
 * Holds a user's talking-points status as read from JSON: eligibility, total points, points
 * pending activation and email verification, each left null when its key is absent. All four
 * fields are final and set once, either by a constructor or by Gson through the annotated keys.
 * equals, hashCode and toString cover the four fields in declaration order. Two summaries are
 * equal only when every field matches, nulls included.
 */
package com.alsanex.talkingpoints.vouchers;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TalkingPointsSummary {
  private final @SerializedName("is_eligible") Boolean isEligible;
  private final @SerializedName("total_talking_points") Integer totalTalkingPoints;
  private final @SerializedName("pending_activation") Integer pendingActivation;
  private final @SerializedName("is_email_verified") Boolean isEmailVerified;

  public TalkingPointsSummary() {
    // Mask 15 sets the four low bits, so every field starts null.
    this(null, null, null, null, 15, null);
  }

  public TalkingPointsSummary(
      Boolean isEligible, Integer totalTalkingPoints, Integer pendingActivation,
      Boolean isEmailVerified) {
    this.isEligible = isEligible;
    this.totalTalkingPoints = totalTalkingPoints;
    this.pendingActivation = pendingActivation;
    this.isEmailVerified = isEmailVerified;
  }

  /* Default-argument constructor: each set bit in mask replaces the matching argument with null. */
  public TalkingPointsSummary(
      Boolean isEligible, Integer totalTalkingPoints, Integer pendingActivation, Boolean isEmailVerified, int mask,
      DefaultConstructorMarker marker) {
    // For example, mask 5 (bits 1 and 4) nulls isEligible and pendingActivation and keeps the
    // other two arguments as passed; marker is never read.
    this((mask & 1) != 0 ? null : isEligible, (mask & 2) != 0 ? null : totalTalkingPoints,
        (mask & 4) != 0 ? null : pendingActivation, (mask & 8) != 0 ? null : isEmailVerified);
  }

  public final Boolean getIsEligible() {
    return this.isEligible;
  }

  public final Integer getTotalTalkingPoints() {
    return this.totalTalkingPoints;
  }

  public final Integer getPendingActivation() {
    return this.pendingActivation;
  }

  @Override
  public boolean equals(Object o) {
    if (this != o) {
      if (o instanceof TalkingPointsSummary) {
        TalkingPointsSummary other = (TalkingPointsSummary) o;
        // Intrinsics.areEqual treats two nulls as equal and otherwise defers to equals on the
        // first value, so a null never equals a non-null.
        if (!Intrinsics.areEqual(this.isEligible, other.isEligible)
            || !Intrinsics.areEqual(this.totalTalkingPoints, other.totalTalkingPoints)
            || !Intrinsics.areEqual(this.pendingActivation, other.pendingActivation)
            || !Intrinsics.areEqual(this.isEmailVerified, other.isEmailVerified)) {
          return false;
        }
      } else {
        return false;
      }
    }

    return true;
  }

  @Override
  public int hashCode() {
    Boolean eligible = this.isEligible;
    int emailVerifiedHash = 0;
    int eligibleHash = ((eligible != null) ? eligible.hashCode() : 0) * 31;
    Integer points = this.totalTalkingPoints;
    // Folds the fields with multiplier 31 in the same order equals checks them, null hashing to 0;
    // with only isEligible = true set, 1231 * 31^3 = 36672721.
    int combined =
        ((eligibleHash + ((points != null) ? points.hashCode() : 0)) * 31) + (
            (points = this.pendingActivation) != null
                ? points.hashCode() : 0);
    Boolean emailVerified = this.isEmailVerified;
    if (emailVerified != null) {
      emailVerifiedHash = emailVerified.hashCode();
    }

    return combined * 31 + emailVerifiedHash;
  }

  @Override
  public String toString() {
    return "TalkingPointsSummary(isEligible="
        + this.isEligible
        + ", totalTalkingPoints="
        + this.totalTalkingPoints
        + ", pendingActivation="
        + this.pendingActivation
        + ", isEmailVerified="
        + this.isEmailVerified
        + ")";
  }
}
