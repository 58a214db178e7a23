/*
 * Carries a list of UserTalkingPointsLedger entries from the "ledger" JSON key together with the
 * "count" value. Both fields are final and either may be null. equals, hashCode and toString are
 * built from just these two fields.
 */
package com.alsanex.talkingpoints.vouchers;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TalkingPointsLedgerResponse {
  private final @SerializedName("ledger") ArrayList<UserTalkingPointsLedger> ledger;
  private final @SerializedName("count") Integer count;

  /**
   * Mask 3 sets both low bits, so ledger and count start null; Gson can call this no-argument
   * constructor before setting fields by reflection.
   */
  public TalkingPointsLedgerResponse() {
    this(null, null, 3, null);
  }

  public TalkingPointsLedgerResponse(ArrayList<UserTalkingPointsLedger> ledger, Integer count) {
    this.ledger = ledger;
    this.count = count;
  }

  /* Default-argument constructor: each set bit in mask replaces the matching argument with null. */
  public TalkingPointsLedgerResponse(ArrayList ledger, Integer count, int mask, DefaultConstructorMarker marker) {
    this((mask & 1) != 0 ? null : ledger, (mask & 2) != 0 ? null : count);
  }

  public final ArrayList<UserTalkingPointsLedger> getLedger() {
    return this.ledger;
  }

  public final Integer getCount() {
    return this.count;
  }

  @Override
  public boolean equals(Object o) {
    if (this != o) {
      if (o instanceof TalkingPointsLedgerResponse) {
        TalkingPointsLedgerResponse other = (TalkingPointsLedgerResponse) o;
        if (!Intrinsics.areEqual(this.ledger, other.ledger) || !Intrinsics.areEqual(this.count, other.count)) {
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
    ArrayList ledger = this.ledger;
    int countHash = 0;
    // Hash is 31 * hash(ledger) + hash(count), with 0 for null; a null list with count 2 gives 2,
    // while an empty list gives 31 + 2 = 33 because an empty List hashes to 1.
    int ledgerHash = ((ledger != null) ? ledger.hashCode() : 0) * 31;
    Integer count = this.count;
    if (count != null) {
      countHash = count.hashCode();
    }

    return ledgerHash + countHash;
  }

  @Override
  public String toString() {
    // The label reads ResponseTalkingPointsLedger and the list key userTalkingPointsLedger, not
    // the class or field name, so search logs for that text.
    return "ResponseTalkingPointsLedger(userTalkingPointsLedger="
        + this.ledger
        + ", count="
        + this.count
        + ")";
  }
}
