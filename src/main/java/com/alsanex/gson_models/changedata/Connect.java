/*
 * Same two-string shape as Call: Gson fills "is_check" and "time" as raw strings, leaves a missing
 * key null, and callers do any parsing.
 */
package com.alsanex.gson_models.changedata;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class Connect {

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
