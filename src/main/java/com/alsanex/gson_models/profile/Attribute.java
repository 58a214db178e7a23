package com.alsanex.gson_models.profile;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One profile attribute's visibility; also the body that changes it for a circle (group_id).
 */
@Keep
public class Attribute implements Serializable {

    @SerializedName("attribute_id")
    @Expose
    private int attributeId;

    @SerializedName("is_show")
    @Expose
    private boolean show;

    @SerializedName("group_id")
    @Expose
    private int groupId;

    public int getAttributeId() {
        return attributeId;
    }

    public void setAttributeId(int attributeId) {
        this.attributeId = attributeId;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }
}
