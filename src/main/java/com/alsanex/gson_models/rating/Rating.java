/*
 * Holds one rating choice, an id, text and a selected flag, bound to JSON keys for Gson. Unlike
 * Compliment, it has no color, icon or count and is not Serializable.
 */
package com.alsanex.gson_models.rating;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class Rating {
    /**
     * Primitive, so an absent is_selected parses as false; read it through isIs_selected.
     */
    @Expose
    @SerializedName("is_selected")
    private boolean is_selected;
    @Expose
    @SerializedName("rating_id")
    private String rating_id;
    @Expose
    @SerializedName("rating_text")
    private String rating_text;

    public String getRating_id() {
        return this.rating_id;
    }

    public String getRating_text() {
        return this.rating_text;
    }

    public boolean isIs_selected() {
        return this.is_selected;
    }

    public void setIs_selected(boolean is_selected) {
        this.is_selected = is_selected;
    }

    public void setRating_id(String rating_id) {
        this.rating_id = rating_id;
    }

    public void setRating_text(String rating_text) {
        this.rating_text = rating_text;
    }
}
