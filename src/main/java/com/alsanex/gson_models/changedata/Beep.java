/*
 * Holds one beep record that Gson maps to and from the JSON keys time, count and is_extend; time
 * and count are kept as strings exactly as received, and the constructor sets all three at once.
 */
package com.alsanex.gson_models.changedata;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Beep Data
 */

@Keep
public class Beep {
    @Expose
    @SerializedName(value = "time")
    private String time;
    @Expose
    @SerializedName(value = "count")
    private String count;

    @Expose
    @SerializedName(value = "is_extend")
    private boolean is_extend;

    public Beep(String time, String count, boolean is_extend) {
        this.time = time;
        this.count = count;
        this.is_extend = is_extend;
    }

    public String getCount() {
        return count;
    }

    public String getTime() {
        return time;
    }

    /**
     * Gson reads and writes the field itself, so this accessor's name has no effect on the JSON
     * key.
     */
    public boolean is_extend() {
        return is_extend;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setIs_extend(boolean is_extend) {
        this.is_extend = is_extend;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
