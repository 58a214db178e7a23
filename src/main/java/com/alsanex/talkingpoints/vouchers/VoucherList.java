/*
 * Wraps the list of Voucher objects found under the JSON "vouchers" key; the list reference is
 * stored as given and may be null.
 */
package com.alsanex.talkingpoints.vouchers;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class VoucherList {
  private final @SerializedName("vouchers") List<Voucher> vouchers;

  public VoucherList() {
    // Mask 1 sets the only bit, so vouchers starts null.
    this(null, 1, null);
  }

  public VoucherList(List<Voucher> vouchers) {
    this.vouchers = vouchers;
  }

  /* Default-argument constructor: each set bit in mask replaces the matching argument with null. */
  public VoucherList(List vouchers, int mask, DefaultConstructorMarker marker) {
    this((mask & 1) != 0 ? null : vouchers);
  }

  public final List<Voucher> getVouchers() {
    return this.vouchers;
  }

  @Override
  public boolean equals(Object o) {
    if (this != o) {
      if (o instanceof VoucherList) {
        VoucherList other = (VoucherList) o;
        if (!Intrinsics.areEqual(this.vouchers, other.vouchers)) {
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
    List vouchers = this.vouchers;
    // Delegates to the list's hash, which depends on each Voucher's hashCode in order. A null list
    // gives 0 and an empty list gives 1, matching equals, which also tells null from empty.
    return vouchers != null ? vouchers.hashCode() : 0;
  }

  @Override
  public String toString() {
    return "VoucherList(vouchers=" + this.vouchers + ")";
  }
}
