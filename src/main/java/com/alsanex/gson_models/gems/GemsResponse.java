/*
 * Top-level reply for the gems price list, holding a status code, an error text and the GemsModel
 * entries that Gson fills from the gemspricelist key.
 */
package com.alsanex.gson_models.gems;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
public class GemsResponse implements Serializable {

    @Expose
    @SerializedName("error")
    private String error;

    /**
     * The implicit no-arg constructor runs this initializer, so a reply without the key yields an
     * empty list; an explicit JSON null replaces it with null.
     */
    @Expose
    @SerializedName("gemspricelist")
    private List<GemsModel> gemsList = new ArrayList();

    /**
     * Declared as Integer rather than int, so a missing status reads as null, and unboxing it
     * without a check throws.
     */
    @Expose
    @SerializedName("status")
    private Integer status;

    public String getError() {
        return this.error;
    }

    public List<GemsModel> getGemsList() {
        return this.gemsList;
    }

    public Integer getStatus() {
        return this.status;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setGemsList(List<GemsModel> gemsList) {
        this.gemsList = gemsList;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
