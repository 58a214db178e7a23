/*
 * Carries one tip entry read from JSON by Gson, with @Keep stopping code shrinking from stripping
 * the class.
 */
package com.alsanex.gson_models.tips;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class Tip {

    @Expose
    @SerializedName("status")
    private Integer status;

    @Expose
    @SerializedName("tips_id")
    private Integer tipsId;

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("tips")
    private String tips;

    /**
     * There is no no-argument constructor, so Gson builds instances without calling this one, and
     * status, tipsId and type stay null unless their keys are present; app code can use it to make
     * a tip from its text alone.
     */
    public Tip(String tips) {
        this.tips = tips;
    }

    public Integer getStatus() {
        return status;
    }

    public String getTips() {
        return tips;
    }

    public Integer getTipsId() {
        return tipsId;
    }

    public String getType() {
        return type;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setTipsId(Integer tipsId) {
        this.tipsId = tipsId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
