/*
 * Wraps a single Education object under "institutes" together with a status and an error text.
 */
package com.alsanex.gson_models.education;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class AddInstituteResponse implements Serializable {

    /**
     * Here "institutes" binds to one object, whereas InstituteResponse binds the same key to a
     * list. JSON holding an array under this key therefore fails to parse into this class.
     */
    @Expose
    @SerializedName("institutes")
    private Education institutes;

    @Expose
    @SerializedName("status")
    private Integer status;

    @Expose
    @SerializedName("error")
    private String error;

    public String getError() {
        return error;
    }

    public Education getInstitutes() {
        return institutes;
    }

    public Integer getStatus() {
        return status;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setInstitutes(Education institutes) {
        this.institutes = institutes;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
