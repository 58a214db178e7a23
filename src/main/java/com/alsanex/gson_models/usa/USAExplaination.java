/*
 * Pairs a title with a list of USAExpData under the "title" and "usa_exp_data" keys. Unlike the
 * other models here, it can also be built directly through its two-argument constructor.
 */
package com.alsanex.gson_models.usa;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class USAExplaination {

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("usa_exp_data")
    @Expose
    private List<USAExpData> usaExpDataList;

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show up here.
     */
    public USAExplaination(String title, List<USAExpData> usaExpDataList) {
        this.title = title;
        this.usaExpDataList = usaExpDataList;
    }

    public String getTitle() {
        return title;
    }

    public List<USAExpData> getUsaExpData() {
        return usaExpDataList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUsaExpData(List<USAExpData> usaExpDataList) {
        this.usaExpDataList = usaExpDataList;
    }
}
