/*
 * Describes a voucher as read from JSON. It holds display text and images such as imageUrl, vendor
 * logo, description, terms and name, and numbers such as price, priority, status and talking
 * points. It also holds the code, PIN and expiry together with ledger, call and voucher ids.
 * LedgerWrapper wraps one Voucher under "ledger", and VoucherList holds many under "vouchers".
 * Fifteen fields are final and five can be changed through setters; because equals and hashCode
 * read all 20 fields, such a change alters both.
 */
package com.alsanex.talkingpoints.vouchers;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Every field type (Long, Integer, Boolean, String) is itself Serializable, so default Java
 * serialization writes the whole object; with no serialVersionUID declared, the JVM derives one
 * from the class shape, and changing the fields makes earlier serialized forms unreadable.
 */
public final class Voucher implements Serializable {
  /**
   * JSON keys mix camelCase (createdAt, imageUrl, externalId, isVoucher, updatedAt) with
   * snake_case (utp_ledger_id, call_id, voucher_code and others). Renaming a Java field is
   * harmless, but changing a SerializedName value changes which JSON key fills it.
   */
  private final @SerializedName("createdAt") Long createdAt;
  /**
   * utpLedgerId, callId, price, name and voucherId are non-final so their setters can overwrite
   * them after a constructor or Gson has set them.
   */
  private @SerializedName("utp_ledger_id") Integer utpLedgerId;
  private @SerializedName("call_id") Long callId;
  private @SerializedName("price") Integer price;
  private final @SerializedName("imageUrl") String imageUrl;
  private final @SerializedName("vendor_logo_url") String vendorLogoUrl;
  private final @SerializedName("description") String description;
  private final @SerializedName("terms") String terms;
  private @SerializedName("name") String name;
  private final @SerializedName("externalId") String externalId;
  private final @SerializedName("id") Integer id;
  private @SerializedName("voucher_id") Integer voucherId;
  private final @SerializedName("priority") Integer priority;
  /**
   * A nullable Boolean has three states here: true, false, or null when the key is absent.
   */
  private final @SerializedName("isVoucher") Boolean isVoucher;
  private final @SerializedName("status") Integer status;
  private final @SerializedName("updatedAt") Long updatedAt;
  private final @SerializedName("talking_points") Integer talkingPoints;
  private final @SerializedName("voucher_code") String voucherCode;
  private final @SerializedName("voucher_pin") String voucherPin;
  private final @SerializedName("voucher_expiry") Long voucherExpiry;

  /**
   * 1048575 is 2^20 - 1, one bit per parameter, so every field starts null.
   */
  public Voucher() {
    this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
        null, null,
        null, null, null, 1048575, null);
  }

  /**
   * Stores each argument unchanged with no checks; the parameter order must stay aligned with the
   * mask bits of the constructor below.
   */
  public Voucher(
      Long createdAt, Integer utpLedgerId, Long callId,
      Integer price, String imageUrl, String vendorLogoUrl,
      String description, String terms, String name,
      String externalId,
      Integer id, Integer voucherId, Integer priority,
      Boolean isVoucher, Integer status, Long updatedAt,
      Integer talkingPoints, String voucherCode,
      String voucherPin, Long voucherExpiry) {
    this.createdAt = createdAt;
    this.utpLedgerId = utpLedgerId;
    this.callId = callId;
    this.price = price;
    this.imageUrl = imageUrl;
    this.vendorLogoUrl = vendorLogoUrl;
    this.description = description;
    this.terms = terms;
    this.name = name;
    this.externalId = externalId;
    this.id = id;
    this.voucherId = voucherId;
    this.priority = priority;
    this.isVoucher = isVoucher;
    this.status = status;
    this.updatedAt = updatedAt;
    this.talkingPoints = talkingPoints;
    this.voucherCode = voucherCode;
    this.voucherPin = voucherPin;
    this.voucherExpiry = voucherExpiry;
  }

  /* Default-argument constructor: each set bit in mask replaces the matching argument with null. */
  public Voucher(
      Long createdAt, Integer utpLedgerId, Long callId,
      Integer price, String imageUrl, String vendorLogoUrl,
      String description, String terms, String name,
      String externalId, Integer id, Integer voucherId, Integer priority,
      Boolean isVoucher, Integer status, Long updatedAt, Integer talkingPoints, String voucherCode, String voucherPin,
      Long voucherExpiry, int mask, DefaultConstructorMarker marker) {
    // Bits follow parameter order, from 0x1 for createdAt through 0x80000 for voucherExpiry; for
    // example, mask 0x8 nulls only price. A new parameter would take bit 0x100000, and the
    // all-null mask would become 2097151.
    this((mask & 1) != 0 ? null : createdAt, (mask & 2) != 0 ? null : utpLedgerId,
        (mask & 4) != 0 ? null : callId, (mask & 8) != 0 ? null : price,
        (mask & 0x10) != 0 ? null : imageUrl, (mask & 0x20) != 0 ? null : vendorLogoUrl,
        (mask & 0x40) != 0 ? null : description, (mask & 0x80) != 0 ? null : terms,
        (mask & 0x100) != 0 ? null : name, (mask & 0x200) != 0 ? null : externalId,
        (mask & 0x400) != 0 ? null : id, (mask & 0x800) != 0 ? null : voucherId,
        (mask & 0x1000) != 0 ? null : priority, (mask & 0x2000) != 0 ? null : isVoucher,
        (mask & 0x4000) != 0 ? null : status, (mask & 0x8000) != 0 ? null : updatedAt,
        (mask & 0x10000) != 0 ? null : talkingPoints, (mask & 0x20000) != 0 ? null : voucherCode,
        (mask & 0x40000) != 0 ? null : voucherPin, (mask & 0x80000) != 0 ? null : voucherExpiry);
  }

  /**
   * Getters hand back the boxed field or null as stored; callers unboxing price, id or
   * talkingPoints must check for null first.
   */
  public final Integer getPrice() {
    return this.price;
  }

  /**
   * Each setter changes a field that equals and hashCode read, so a Voucher held in a HashSet or
   * used as a HashMap key must be removed before the call and re-added after, or lookups miss it.
   */
  public final void setUtpLedgerId(Integer utpLedgerId) {
    this.utpLedgerId = utpLedgerId;
  }

  public final void setCallId(Long callId) {
    this.callId = callId;
  }

  public final void setName(String name) {
    this.name = name;
  }

  public final String getVendorLogoUrl() {
    return this.vendorLogoUrl;
  }

  public final void setPrice(Integer price) {
    this.price = price;
  }

  public final String getDescription() {
    return this.description;
  }

  public final void setVoucherId(Integer voucherId) {
    this.voucherId = voucherId;
  }

  public final String getTerms() {
    return this.terms;
  }

  public final String getName() {
    return this.name;
  }

  @Override
  public boolean equals(Object o) {
    // Identity short-circuits to true; otherwise the argument must be a Voucher whose 20 fields
    // all match.
    if (this != o) {


      if (o instanceof Voucher) {
        Voucher other = (Voucher) o;
        // Fields are compared in declaration order and evaluation stops at the first difference;
        // Intrinsics.areEqual treats two nulls as equal, so Vouchers built with the no-argument
        // constructor compare equal.
        if (Intrinsics.areEqual(this.createdAt, other.createdAt)
            && Intrinsics.areEqual(this.utpLedgerId, other.utpLedgerId)
            && Intrinsics.areEqual(this.callId, other.callId) && Intrinsics.areEqual(this.price, other.price)
            && Intrinsics.areEqual((Object) this.imageUrl, (Object) other.imageUrl)
            && Intrinsics.areEqual((Object) this.vendorLogoUrl, (Object) other.vendorLogoUrl)
            && Intrinsics.areEqual((Object) this.description, (Object) other.description)
            && Intrinsics.areEqual((Object) this.terms, (Object) other.terms)
            && Intrinsics.areEqual((Object) this.name, (Object) other.name)
            && Intrinsics.areEqual((Object) this.externalId, (Object) other.externalId)
            && Intrinsics.areEqual(this.id, other.id) && Intrinsics.areEqual(this.voucherId, other.voucherId)
            && Intrinsics.areEqual(this.priority, other.priority) && Intrinsics.areEqual(this.isVoucher, other.isVoucher)
            && Intrinsics.areEqual(this.status, other.status) && Intrinsics.areEqual(this.updatedAt, other.updatedAt)
            && Intrinsics.areEqual(this.talkingPoints, other.talkingPoints)
            && Intrinsics.areEqual((Object) this.voucherCode, (Object) other.voucherCode)
            && Intrinsics.areEqual((Object) this.voucherPin, (Object) other.voucherPin)
            && Intrinsics.areEqual(this.voucherExpiry, other.voucherExpiry)) {
          return true;
        }
      }
      // Covers a null argument, a non-Voucher argument and any field mismatch.
      return false;
    }
    return true;
  }

  public final Integer getId() {
    return this.id;
  }

  public final Integer getTalkingPoints() {
    return this.talkingPoints;
  }

  public final String getVoucherCode() {
    return this.voucherCode;
  }

  @Override
  public int hashCode() {
    Long createdAt = this.createdAt;
    // Uses the same 31-multiplier fold as the other models, with 0 for null and silent int
    // overflow; for example, with only talkingPoints = 10 set, the three remaining multiplications
    // give 10 * 31^3 = 297910.
    int result = (createdAt != null ? createdAt.hashCode() : 0) * 31;
    Integer utpLedgerId = this.utpLedgerId;
    result = (result + (utpLedgerId != null ? utpLedgerId.hashCode() : 0)) * 31;
    Long callId = this.callId;
    result = (result + (callId != null ? callId.hashCode() : 0)) * 31;
    Integer price = this.price;
    result = (result + (price != null ? price.hashCode() : 0)) * 31;
    String imageUrl = this.imageUrl;
    result = (result + (imageUrl != null ? imageUrl.hashCode() : 0)) * 31;
    String vendorLogoUrl = this.vendorLogoUrl;
    result = (result + (vendorLogoUrl != null ? vendorLogoUrl.hashCode() : 0)) * 31;
    String description = this.description;
    result = (result + (description != null ? description.hashCode() : 0)) * 31;
    String terms = this.terms;
    result = (result + (terms != null ? terms.hashCode() : 0)) * 31;
    String name = this.name;
    result = (result + (name != null ? name.hashCode() : 0)) * 31;
    String externalId = this.externalId;
    result = (result + (externalId != null ? externalId.hashCode() : 0)) * 31;
    Integer id = this.id;
    result = (result + (id != null ? id.hashCode() : 0)) * 31;
    Integer voucherId = this.voucherId;
    result = (result + (voucherId != null ? voucherId.hashCode() : 0)) * 31;
    Integer priority = this.priority;
    result = (result + (priority != null ? priority.hashCode() : 0)) * 31;
    Boolean isVoucher = this.isVoucher;
    result = (result + (isVoucher != null ? isVoucher.hashCode() : 0)) * 31;
    Integer status = this.status;
    result = (result + (status != null ? status.hashCode() : 0)) * 31;
    Long updatedAt = this.updatedAt;
    result = (result + (updatedAt != null ? updatedAt.hashCode() : 0)) * 31;
    Integer talkingPoints = this.talkingPoints;
    result = (result + (talkingPoints != null ? talkingPoints.hashCode() : 0)) * 31;
    String voucherCode = this.voucherCode;
    result = (result + (voucherCode != null ? voucherCode.hashCode() : 0)) * 31;
    String voucherPin = this.voucherPin;
    result = (result + (voucherPin != null ? voucherPin.hashCode() : 0)) * 31;
    Long voucherExpiry = this.voucherExpiry;
    // voucherExpiry is added after the last multiply, so its hash enters unscaled.
    return result + (voucherExpiry != null ? voucherExpiry.hashCode() : 0);
  }

  public final String getVoucherPin() {
    return this.voucherPin;
  }

  public final Long getVoucherExpiry() {
    return this.voucherExpiry;
  }

  @Override
  public String toString() {
    // Prints the label VouchersItem and snake_case keys for utp_ledger_id, call_id, talking_points
    // and the voucher code, PIN and expiry, while other keys keep their Java names; voucherCode
    // and voucherPin appear in full.
    return "VouchersItem(createdAt="
        + this.createdAt
        + ", utp_ledger_id="
        + this.utpLedgerId
        + ", call_id="
        + this.callId
        + ", price="
        + this.price
        + ", imageUrl="
        + this.imageUrl + ", vendorLogoUrl="
        + this.vendorLogoUrl
        + ", description="
        + this.description + ", terms="
        + this.terms
        + ", name="
        + this.name
        + ", externalId=" + this.externalId
        + ", id="
        + this.id + ", voucherId="
        + this.voucherId
        + ", priority=" + this.priority + ", isVoucher="
        + this.isVoucher + ", status="
        + this.status + ", updatedAt="
        + this.updatedAt + ", talking_points="
        + this.talkingPoints
        + ", voucher_code="
        + this.voucherCode
        + ", voucher_pin="
        + this.voucherPin
        + ", voucher_expiry="
        + this.voucherExpiry
        + ")";
  }
}
