/*
 * One purchasable gems price entry, read as an element of the GemsResponse list; all four values
 * stay as JSON strings, so callers must parse gems and price themselves if they need numbers.
 */
package com.alsanex.gson_models.gems;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class GemsModel implements Serializable {

    @Expose
    @SerializedName("currency_icon")
    private String currency_icon;

    @Expose
    @SerializedName("gems")
    private String gems;

    @Expose
    @SerializedName("gems_key")
    private String gems_key;

    @Expose
    @SerializedName("price")
    private String price;

    public String getCurrency_icon() {
        return this.currency_icon;
    }

    public String getGems() {
        return this.gems;
    }

    public String getGems_key() {
        return this.gems_key;
    }

    public String getPrice() {
        return this.price;
    }

    public void setCurrency_icon(String currency_icon) {
        this.currency_icon = currency_icon;
    }

    public void setGems(String gems) {
        this.gems = gems;
    }

    public void setGems_key(String gems_key) {
        this.gems_key = gems_key;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
