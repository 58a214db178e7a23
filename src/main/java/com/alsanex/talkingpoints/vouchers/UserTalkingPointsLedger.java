/*
 * Represents one talking-points ledger row as read from JSON. It carries points, counterparty,
 * call details, voucher code, PIN and expiry, vendor logo, terms, description and name, plus
 * record ids and created and updated values. TalkingPointsLedgerResponse holds a list of these
 * rows. Every field is a final boxed type or String, so a missing JSON key or a defaulted
 * constructor argument shows up as null, and callers must check before unboxing. equals and
 * hashCode walk the same 18 fields in declaration order, which keeps equal objects at equal
 * hashes.
 */
package com.alsanex.talkingpoints.vouchers;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UserTalkingPointsLedger {
  /**
   * The Long fields (date, voucherExpiry, createdAt, updatedAt, callId) hold the raw JSON numbers;
   * this class does no unit conversion or range check on them.
   */
  private final @SerializedName("date") Long date;
  private final @SerializedName("counterparty_id") Integer counterpartyId;
  private final @SerializedName("talking_points") Integer talkingPoints;
  private final @SerializedName("voucher_expiry") Long voucherExpiry;
  private final @SerializedName("created_at") Long createdAt;
  /**
   * voucherCode and voucherPin are plain Strings copied from JSON; nothing here masks, trims or
   * checks their format.
   */
  private final @SerializedName("voucher_code") String voucherCode;
  private final @SerializedName("voucher_pin") String voucherPin;
  private final @SerializedName("type") String type;
  private final @SerializedName("call_duration") Integer callDuration;
  private final @SerializedName("call_id") Long callId;
  private final @SerializedName("updated_at") Long updatedAt;
  private final @SerializedName("user_id") Integer userId;
  private final @SerializedName("voucher_id") Integer voucherId;
  private final @SerializedName("id") Integer id;
  private final @SerializedName("vendor_logo_url") String vendorLogoUrl;
  private final @SerializedName("terms") String terms;
  private final @SerializedName("description") String description;
  private final @SerializedName("name") String name;

  /**
   * 262143 is 2^18 - 1, setting one bit for each of the 18 parameters, so every field starts null.
   */
  public UserTalkingPointsLedger() {
    this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
        null, null, null, 262143, null);
  }

  /**
   * Stores each argument as given, with no null checks or validation; the parameter order matches
   * the bit order of the mask constructor below.
   */
  public UserTalkingPointsLedger(
      Long date, Integer counterpartyId, Integer talkingPoints, Long voucherExpiry, Long createdAt,
      String voucherCode, String voucherPin, String type, Integer callDuration, Long callId,
      Long updatedAt,
      Integer userId, Integer voucherId, Integer id, String vendorLogoUrl, String terms,
      String description,
      String name) {
    this.date = date;
    this.counterpartyId = counterpartyId;
    this.talkingPoints = talkingPoints;
    this.voucherExpiry = voucherExpiry;
    this.createdAt = createdAt;
    this.voucherCode = voucherCode;
    this.voucherPin = voucherPin;
    this.type = type;
    this.callDuration = callDuration;
    this.callId = callId;
    this.updatedAt = updatedAt;
    this.userId = userId;
    this.voucherId = voucherId;
    this.id = id;
    this.vendorLogoUrl = vendorLogoUrl;
    this.terms = terms;
    this.description = description;
    this.name = name;
  }

  /* Default-argument constructor: each set bit in mask replaces the matching argument with null. */
  public UserTalkingPointsLedger(
      Long date, Integer counterpartyId, Integer talkingPoints, Long voucherExpiry, Long createdAt,
      String voucherCode, String voucherPin,
      String type,
      Integer callDuration, Long callId, Long updatedAt, Integer userId, Integer voucherId, Integer id,
      String vendorLogoUrl,
      String terms, String description, String name, int mask, DefaultConstructorMarker marker) {
    // Bits follow parameter order, from 0x1 for date to 0x20000 for name; for example, mask 0x60
    // nulls only voucherCode and voucherPin. Adding a parameter means giving it the next bit
    // (0x40000) and raising the all-null mask in the no-argument constructor to 524287.
    this((mask & 1) != 0 ? null : date, (mask & 2) != 0 ? null : counterpartyId,
        (mask & 4) != 0 ? null : talkingPoints, (mask & 8) != 0 ? null : voucherExpiry,
        (mask & 0x10) != 0 ? null : createdAt, (mask & 0x20) != 0 ? null : voucherCode,
        (mask & 0x40) != 0 ? null : voucherPin, (mask & 0x80) != 0 ? null : type,
        (mask & 0x100) != 0 ? null : callDuration, (mask & 0x200) != 0 ? null : callId,
        (mask & 0x400) != 0 ? null : updatedAt, (mask & 0x800) != 0 ? null : userId,
        (mask & 0x1000) != 0 ? null : voucherId, (mask & 0x2000) != 0 ? null : id,
        (mask & 0x4000) != 0 ? null : vendorLogoUrl, (mask & 0x8000) != 0 ? null : terms,
        (mask & 0x10000) != 0 ? null : description, (mask & 0x20000) != 0 ? null : name);
  }

  /**
   * Getters return the boxed value or null unchanged; unboxing into int or long throws
   * NullPointerException when the key was missing.
   */
  public final Integer getTalkingPoints() {
    return this.talkingPoints;
  }

  public final Long getVoucherExpiry() {
    return this.voucherExpiry;
  }

  public final Long getCreatedAt() {
    return this.createdAt;
  }

  public final String getVoucherCode() {
    return this.voucherCode;
  }

  public final String getVoucherPin() {
    return this.voucherPin;
  }

  @Override
  public boolean equals(Object o) {
    // Identity returns true at once; otherwise the argument must be a UserTalkingPointsLedger, and
    // every one of the 18 fields must match.
    if (this != o) {

      if (o instanceof UserTalkingPointsLedger) {
        UserTalkingPointsLedger other = (UserTalkingPointsLedger) o;
        // Comparisons run in declaration order and stop at the first mismatch; because
        // Intrinsics.areEqual counts two nulls as equal, two all-null ledgers are equal.
        if (Intrinsics.areEqual(this.date, other.date) && Intrinsics.areEqual(this.counterpartyId, other.counterpartyId)
            && Intrinsics.areEqual(this.talkingPoints, other.talkingPoints)
            && Intrinsics.areEqual(this.voucherExpiry, other.voucherExpiry)
            && Intrinsics.areEqual(this.createdAt, other.createdAt)
            && Intrinsics.areEqual((Object) this.voucherCode, (Object) other.voucherCode)
            && Intrinsics.areEqual((Object) this.voucherPin, (Object) other.voucherPin)
            && Intrinsics.areEqual((Object) this.type, (Object) other.type)
            && Intrinsics.areEqual(this.callDuration, other.callDuration)
            && Intrinsics.areEqual(this.callId, other.callId)
            && Intrinsics.areEqual(this.updatedAt, other.updatedAt) && Intrinsics.areEqual(this.userId, other.userId)
            && Intrinsics.areEqual(this.voucherId, other.voucherId) && Intrinsics.areEqual(this.id, other.id)
            && Intrinsics.areEqual((Object) this.vendorLogoUrl, (Object) other.vendorLogoUrl)
            && Intrinsics.areEqual((Object) this.terms, (Object) other.terms)
            && Intrinsics.areEqual((Object) this.description, (Object) other.description)
            && Intrinsics.areEqual((Object) this.name, (Object) other.name)) {
          return true;
        }

      }
      // Reached for a null argument, for any other type, and for any field mismatch.
      return false;
    }
    return true;
  }

  public final String getType() {
    return this.type;
  }

  public final Long getUpdatedAt() {
    return this.updatedAt;
  }

  public final Integer getId() {
    return this.id;
  }

  @Override
  public int hashCode() {
    Long date = this.date;
    // Builds ((f0 * 31 + f1) * 31 + ...) * 31 + f17, with null contributing 0 and int overflow
    // wrapping silently; for example, with only id = 7 set, the four later multiplications give 7
    // * 31^4 = 6464647.
    int result = (date != null ? date.hashCode() : 0) * 31;
    Integer counterpartyId = this.counterpartyId;
    result = (result + (counterpartyId != null ? counterpartyId.hashCode() : 0)) * 31;
    Integer talkingPoints = this.talkingPoints;
    result = (result + (talkingPoints != null ? talkingPoints.hashCode() : 0)) * 31;
    Long voucherExpiry = this.voucherExpiry;
    result = (result + (voucherExpiry != null ? voucherExpiry.hashCode() : 0)) * 31;
    Long createdAt = this.createdAt;
    result = (result + (createdAt != null ? createdAt.hashCode() : 0)) * 31;
    String voucherCode = this.voucherCode;
    result = (result + (voucherCode != null ? voucherCode.hashCode() : 0)) * 31;
    String voucherPin = this.voucherPin;
    result = (result + (voucherPin != null ? voucherPin.hashCode() : 0)) * 31;
    String type = this.type;
    result = (result + (type != null ? type.hashCode() : 0)) * 31;
    Integer callDuration = this.callDuration;
    result = (result + (callDuration != null ? callDuration.hashCode() : 0)) * 31;
    Long callId = this.callId;
    result = (result + (callId != null ? callId.hashCode() : 0)) * 31;
    Long updatedAt = this.updatedAt;
    result = (result + (updatedAt != null ? updatedAt.hashCode() : 0)) * 31;
    Integer userId = this.userId;
    result = (result + (userId != null ? userId.hashCode() : 0)) * 31;
    Integer voucherId = this.voucherId;
    result = (result + (voucherId != null ? voucherId.hashCode() : 0)) * 31;
    Integer id = this.id;
    result = (result + (id != null ? id.hashCode() : 0)) * 31;
    String vendorLogoUrl = this.vendorLogoUrl;
    result = (result + (vendorLogoUrl != null ? vendorLogoUrl.hashCode() : 0)) * 31;
    String terms = this.terms;
    result = (result + (terms != null ? terms.hashCode() : 0)) * 31;
    String description = this.description;
    result = (result + (description != null ? description.hashCode() : 0)) * 31;
    String name = this.name;
    // name is added after the last multiply, so its hash enters unscaled.
    return result + (name != null ? name.hashCode() : 0);
  }

  public final String getVendorLogoUrl() {
    return this.vendorLogoUrl;
  }

  public final String getTerms() {
    return this.terms;
  }

  public final String getDescription() {
    return this.description;
  }

  public final String getName() {
    return this.name;
  }

  @Override
  public String toString() {
    // Lists all 18 fields in declaration order, including voucherCode and voucherPin in full, so
    // any log of this object carries those values.
    return "UserTalkingPointsLedger(date="
        + this.date
        + ", counterpartyId="
        + this.counterpartyId
        + ", talkingPoints="
        + this.talkingPoints
        + ", voucherExpiry="
        + this.voucherExpiry + ", createdAt="
        + this.createdAt + ", voucherCode="
        + this.voucherCode
        + ", voucherPin="
        + this.voucherPin + ", type="
        + this.type
        + ", callDuration="
        + this.callDuration
        + ", callId="
        + this.callId
        + ", updatedAt="
        + this.updatedAt
        + ", userId="
        + this.userId
        + ", voucherId="
        + this.voucherId
        + ", id="
        + this.id + ", vendorLogoUrl="
        + this.vendorLogoUrl
        + ", terms="
        + this.terms + ", description="
        + this.description
        + ", name=" + this.name + ")";
  }
}
