/*
 * Holds one Voucher that Gson fills from a JSON object's "ledger" key.
 */
package com.alsanex.talkingpoints.vouchers;

import com.google.gson.annotations.SerializedName;

public final class LedgerWrapper {
  @SerializedName("ledger")
  private Voucher ledger;

  public final Voucher getLedger() {
    return ledger;
  }
}
