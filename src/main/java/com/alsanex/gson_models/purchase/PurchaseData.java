package com.alsanex.gson_models.purchase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The purchase part of validate_purchase: the gem pack (or message) bought and Play's proof of it.
 * Fields left unset are null and left out of the JSON.
 */
public class PurchaseData {
    @SerializedName("gems_key")
    @Expose
    private String gemsKey;

    @SerializedName("package_name")
    @Expose
    private String packageName;

    @SerializedName("signature")
    @Expose
    private String signature;

    @SerializedName("token")
    @Expose
    private String token;

    @SerializedName("message")
    @Expose
    private String message;

    public void setGemsKey(String gemsKey) {
        this.gemsKey = gemsKey;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @SerializedName("amount")
    @Expose
    private Float amount;

    @SerializedName("paytm_credit_percentage")
    @Expose
    private Integer paytmCreditPercentage;

    public void setAmount(Float amount) {
        this.amount = amount;
    }

    public void setPaytmCreditPercentage(Integer paytmCreditPercentage) {
        this.paytmCreditPercentage = paytmCreditPercentage;
    }
}
