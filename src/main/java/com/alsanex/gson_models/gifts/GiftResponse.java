/*
 * Top-level reply for gifts, holding a status, an error text and the GiftModel list read from the
 * gifts key.
 */
package com.alsanex.gson_models.gifts;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
public class GiftResponse implements Serializable {

    @Expose
    @SerializedName("error")
    private String error;

    /**
     * The implicit no-arg constructor runs this initializer, so a missing key leaves an empty
     * list, while an explicit JSON null sets it to null.
     */
    @Expose
    @SerializedName("gifts")
    private List<GiftModel> giftList = new ArrayList();

    @Expose
    @SerializedName("status")
    private Integer status;

    public String getError() {
        return this.error;
    }

    public List<GiftModel> getGiftList() {
        return this.giftList;
    }

    public Integer getStatus() {
        return this.status;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setGiftList(List<GiftModel> giftList) {
        this.giftList = giftList;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
