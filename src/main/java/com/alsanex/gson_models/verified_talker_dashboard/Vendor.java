package com.alsanex.gson_models.verified_talker_dashboard;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A voucher vendor offered for an earn-out, and the body of the claim (user and voucher ids).
 */
@Keep
public class Vendor {

    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("image_url")
    @Expose
    private String imageUrl;

    @SerializedName("user_id")
    @Expose
    private Integer userId;

    @SerializedName("voucher_id")
    @Expose
    private Integer voucherId;

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setVoucherId(Integer voucherId) {
        this.voucherId = voucherId;
    }
}
