/*
 * Wraps a page of sent talk requests read by Gson from JSON. data holds the DataRequestOld entries
 * and deleted holds Deleted entries, with count, time, total and is_next alongside them.
 */
package com.alsanex.gson_models.request_talk.sent_requests;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class Requests {

    @SerializedName("count")
    @Expose
    private Integer count;
    @SerializedName("time")
    @Expose
    private String time;
    @SerializedName("total")
    @Expose
    private String total;
    /**
     * deleted and data start as null and stay null when their keys are absent, so callers should
     * check them before iterating.
     */
    @SerializedName("deleted")
    @Expose
    private List<Deleted> deleted = null;
    @SerializedName("data")
    @Expose
    private List<DataRequestOld> data = null;
    /**
     * is_next is a boxed Integer and is null when the key is missing, so unboxing it without a
     * check throws a NullPointerException.
     */
    @SerializedName("is_next")
    @Expose
    private Integer isNext;

    public Integer getCount() {
        return count;
    }

    public List<DataRequestOld> getData() {
        return data;
    }

    public List<Deleted> getDeleted() {
        return deleted;
    }

    public Integer getIsNext() {
        return isNext;
    }

    public String getTime() {
        return time;
    }

    public String getTotal() {
        return total;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setData(List<DataRequestOld> data) {
        this.data = data;
    }

    public void setDeleted(List<Deleted> deleted) {
        this.deleted = deleted;
    }

    public void setIsNext(Integer isNext) {
        this.isNext = isNext;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
