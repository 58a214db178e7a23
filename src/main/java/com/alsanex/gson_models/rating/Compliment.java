/*
 * Models a selectable rating entry with display color, icon, count, id and text. Gson maps its
 * fields, and it is Serializable, so it can be written with Java serialization.
 */
package com.alsanex.gson_models.rating;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class Compliment implements Serializable {
    @Expose
    @SerializedName("color")
    private String color;
    @Expose
    @SerializedName("icon")
    private String icon;
    /**
     * Primitive boolean, so it reads false when is_selected is absent; its getter is
     * getIs_selected, unlike Rating's isIs_selected.
     */
    @Expose
    @SerializedName("is_selected")
    private boolean is_selected;
    /**
     * Kept as text, so convert it before doing arithmetic.
     */
    @Expose
    @SerializedName("rating_count")
    private String rating_count;
    @Expose
    @SerializedName("rating_id")
    private String rating_id;
    @Expose
    @SerializedName("rating_text")
    private String rating_text;

    public String getColor() {
        return this.color;
    }

    public String getIcon() {
        return this.icon;
    }

    public boolean getIs_selected() {
        return this.is_selected;
    }

    public String getRating_count() {
        return this.rating_count;
    }

    public String getRating_id() {
        return this.rating_id;
    }

    public String getRating_text() {
        return this.rating_text;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIs_selected(boolean is_selected) {
        this.is_selected = is_selected;
    }

    public void setRating_count(String rating_count) {
        this.rating_count = rating_count;
    }

    public void setRating_id(String rating_id) {
        this.rating_id = rating_id;
    }

    public void setRating_text(String rating_text) {
        this.rating_text = rating_text;
    }
}
