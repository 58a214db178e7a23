/*
 * Holds the single plan selected under tn_filters, using the same Plan shape as the subscription
 * classes; a response without that key leaves it null.
 */
package com.alsanex.gson_models.makefriends;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SelectedPlans implements Serializable {

    @Expose
    @SerializedName("tn_filters")
    private Plan tnFilters = null;

    public Plan getTnFilters() {
        return tnFilters;
    }

    public void setTnFilters(Plan tnFilters) {
        this.tnFilters = tnFilters;
    }

}
