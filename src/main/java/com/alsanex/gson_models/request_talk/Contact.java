/*
 * Holds one page of a contacts list as Gson maps it from JSON. It carries the users on the page
 * and the ids listed under deleted, plus the count, is_next, time and total values sent with them.
 * Gson fills and reads the private fields directly by their serialized names, so the getters and
 * setters are only for app code.
 */
package com.alsanex.gson_models.request_talk;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.alsanex.gson_models.facebook.response.User;

import java.util.List;

@Keep
public class Contact {
    /**
     * count and is_next are boxed Integers, so they stay null when their key is missing, and
     * unboxing them without a check then throws a NullPointerException.
     */
    @SerializedName("count")
    @Expose
    private Integer count;
    @SerializedName("is_next")
    @Expose
    private Integer isNext;
    @SerializedName("time")
    @Expose
    private String time;
    @SerializedName("total")
    @Expose
    private String total;
    @SerializedName("deleted")
    @Expose
    private List<String> deleted;
    @SerializedName("users")
    @Expose
    private List<User> users = null;

    public Integer getCount() {
        return count;
    }

    public List<String> getDeleted() {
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

    public List<User> getUsers() {
        return users;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setDeleted(List<String> deleted) {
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

    public void setUsers(List<User> users) {
        this.users = users;
    }
}
