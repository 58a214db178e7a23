/*
 * Carries a credit percentage plus request and response parameter blocks whose shape this class
 * leaves open.
 */
package com.alsanex.gson_models.gems;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaytmResponse {

    /**
     * An int, so a missing key reads as 0.
     */
    @Expose
    @SerializedName("paytm_add_on_credits_percent")
    private int paytmCreditPercentage;

    /**
     * Typed as Object, so Gson fills it with whatever the JSON holds (maps, lists, strings or
     * Double numbers), and callers must cast the result.
     */
    @SerializedName("request-params")
    Object requestParam;

    @SerializedName("response-params")
    Object responseParam;

    public int getPaytmCreditPercentage() {
        return paytmCreditPercentage;
    }

    public Object getRequestParam() {
        return requestParam;
    }

    public Object getResponseParam() {
        return responseParam;
    }

    public void setPaytmCreditPercentage(int paytmCreditPercentage) {
        this.paytmCreditPercentage = paytmCreditPercentage;
    }

    public void setRequestParam(Object requestParam) {
        this.requestParam = requestParam;
    }

    public void setResponseParam(Object responseParam) {
        this.responseParam = responseParam;
    }
}
