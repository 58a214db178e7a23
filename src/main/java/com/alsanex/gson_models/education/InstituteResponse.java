/*
 * Holds a list of Education records under "institutes", with an error text and a status, as read
 * by Gson.
 */
package com.alsanex.gson_models.education;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
public class InstituteResponse implements Serializable {


    /**
     * Starts empty, so a missing key gives an empty list, and the getter returns this list itself.
     * In AddInstituteResponse the same key holds a single object instead.
     */
    @Expose
    @SerializedName("institutes")
    private List<Education> educationList = new ArrayList<>();

    @Expose
    @SerializedName("error")
    private String error;

    @Expose
    @SerializedName("status")
    private Integer status;

    public List<Education> getEducationList() {
        return educationList;
    }

    public String getError() {
        return error;
    }

    public Integer getStatus() {
        return status;
    }

    public void setEducationList(List<Education> educationList) {
        this.educationList = educationList;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
