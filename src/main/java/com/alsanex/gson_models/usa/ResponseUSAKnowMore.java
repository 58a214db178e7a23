/*
 * Wraps the "more" object so Gson can read it into More; getMore() is null if that key is missing.
 */
package com.alsanex.gson_models.usa;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseUSAKnowMore {
    @SerializedName("more")
    @Expose
    private More more;

    public More getMore() {
        return more;
    }

    public void setMore(More more) {
        this.more = more;
    }
}
