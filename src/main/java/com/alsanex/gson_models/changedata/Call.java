/*
 * Pairs an "is_check" flag with a "time" value, both read by Gson as raw strings that callers must
 * interpret themselves; either is null when its key is absent.
 */
package com.alsanex.gson_models.changedata;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class Call {

    @Expose
    @SerializedName("is_check")
    private String isCheck;
    @Expose
    @SerializedName("time")
    private String time;

    public String getIsCheck() {
        return isCheck;
    }

    public String getTime() {
        return time;
    }

    public void setIsCheck(String isCheck) {
        this.isCheck = isCheck;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
