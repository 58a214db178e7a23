/*
 * Describes one gift entry from the GiftResponse gifts list: an id, a name, a picture, two value
 * strings, a gift count, an extend flag string and a timestamp. It also holds a separate count
 * field with no JSON annotation, distinct from gift_count.
 */
package com.alsanex.gson_models.gifts;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class GiftModel {

    private int count = 0;

    @Expose
    @SerializedName("coockie_value")
    private String coockie_value;

    @Expose
    @SerializedName("gems_value")
    private String gems_value;

    @Expose
    @SerializedName("gift_count")
    private int gift_count;

    @Expose
    @SerializedName("gift_id")
    private String gift_id;

    @Expose
    @SerializedName("gift_name")
    private String gift_name;

    @Expose
    @SerializedName("gift_pic")
    private String gift_pic;

    /**
     * is_extend is a string rather than a boolean, so callers must compare its text.
     */
    @Expose
    @SerializedName("is_extend")
    private String is_extend;

    @Expose
    @SerializedName("timestamp")
    private long timestamp;

    public String getCoockie_value() {
        return this.coockie_value;
    }

    public int getCount() {
        return this.count;
    }

    public String getGems_value() {
        return this.gems_value;
    }

    public int getGift_count() {
        return this.gift_count;
    }

    public String getGift_id() {
        return this.gift_id;
    }

    public String getGift_name() {
        return this.gift_name;
    }

    public String getGift_pic() {
        return this.gift_pic;
    }

    public String getIs_extend() {
        return this.is_extend;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setCoockie_value(String coockie_value) {
        this.coockie_value = coockie_value;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setGems_value(String gems_value) {
        this.gems_value = gems_value;
    }

    public void setGift_count(int gift_count) {
        this.gift_count = gift_count;
    }

    public void setGift_id(String gift_id) {
        this.gift_id = gift_id;
    }

    public void setGift_name(String gift_name) {
        this.gift_name = gift_name;
    }

    public void setGift_pic(String gift_pic) {
        this.gift_pic = gift_pic;
    }

    public void setIs_extend(String is_extend) {
        this.is_extend = is_extend;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
