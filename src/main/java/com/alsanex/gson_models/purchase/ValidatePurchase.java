/*
 * Holds a purchase-validation payload for Gson: nested purchase data, a timestamp and a user id,
 * each bound to its snake_case JSON key and read or replaced through plain getters and setters.
 */
package com.alsanex.gson_models.purchase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ValidatePurchase {
    @SerializedName("purchase_data")
    @Expose
    private PurchaseData purchaseData;

    /**
     * Boxed Long, so a missing or null timestamp stays null rather than zero; check it before
     * unboxing.
     */
    @SerializedName("timestamp")
    @Expose
    private Long timestamp;

    @SerializedName("user_id")
    @Expose
    private String userId;

    public PurchaseData getPurchaseData() {
        return this.purchaseData;
    }

    public Long getTimestamp() {
        return this.timestamp;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setPurchaseData(PurchaseData purchaseData) {
        this.purchaseData = purchaseData;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
