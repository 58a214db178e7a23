/*
 * One usage-reason entry with an id, name, text, status, user id, description and selection flag,
 * mapped by Gson. The four-argument constructor builds an entry from an id, name and text and
 * leaves user id, status and description null. The selection is the only mutable field. It feeds
 * equals and hashCode, so toggling it changes how the entry compares and hashes.
 */
package com.alsanex.about_me.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class OTUsageReason implements Serializable {
    @SerializedName("description")
    private final String description;
    @SerializedName("name")
    private final String name;
    @SerializedName("ot_usage_reason_id")
    private final Integer otUsageReasonId;
    @SerializedName("ot_usage_reason_text")
    private final String otUsageReasonText;
    /**
     * The only mutable field, read from the JSON key is_selected.
     */
    @SerializedName("is_selected")
    private Boolean selected;
    @SerializedName("status")
    private final Integer status;
    @SerializedName("user_id")
    private final Integer userId;

    public OTUsageReason() {
        // Mask 127 sets all seven bits, so every field is null except selected, which becomes
        // false.
        this(null, null, null, null, null, null, null, 127, null);
    }

    public final Integer getOtUsageReasonId() {
        return this.otUsageReasonId;
    }

    public final String getOtUsageReasonText() {
        return this.otUsageReasonText;
    }

    @Override
    public int hashCode() {
        // For example, if only otUsageReasonId = 2 is set, the steps give 0, 62, 1922, 59582,
        // 1847042 and 57258302, and the final null description adds 0.
        int result = (this.userId != null ? this.userId.hashCode() : 0) * 31;
        result = (result + (this.otUsageReasonId != null ? this.otUsageReasonId.hashCode() : 0)) * 31;
        result = (result + (this.name != null ? this.name.hashCode() : 0)) * 31;
        result = (result + (this.otUsageReasonText != null ? this.otUsageReasonText.hashCode() : 0)) * 31;
        result = (result + (this.status != null ? this.status.hashCode() : 0)) * 31;
        result = (result + (this.selected != null ? this.selected.hashCode() : 0)) * 31;
        return result + (this.description != null ? this.description.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The label here is the plural OTUsageReasons, and the selection is printed as isSelected.
        sb.append("OTUsageReasons(userId=");
        sb.append(this.userId);
        sb.append(", otUsageReasonId=");
        sb.append(this.otUsageReasonId);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", otUsageReasonText=");
        sb.append(this.otUsageReasonText);
        sb.append(", status=");
        sb.append(this.status);
        sb.append(", isSelected=");
        sb.append(this.selected);
        sb.append(", description=");
        sb.append(this.description);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Unlike the no-arg path, a null selected stays null here. othersText is stored as
     * otUsageReasonText.
     */
    public OTUsageReason(int otUsageReasonId, String name, String othersText, Boolean selected) {
        this(null, Integer.valueOf(otUsageReasonId), name, othersText, null, selected, null);
    }

    public OTUsageReason(Integer userId, Integer otUsageReasonId, String name, String otUsageReasonText, Integer status, Boolean selected, String description) {
        this.userId = userId;
        this.otUsageReasonId = otUsageReasonId;
        this.name = name;
        this.otUsageReasonText = otUsageReasonText;
        this.status = status;
        this.selected = selected;
        this.description = description;
    }

    // Each bit set in the mask replaces the matching argument with its default (null, or false for the selection).
    public OTUsageReason(Integer userId, Integer otUsageReasonId, String name, String otUsageReasonText, Integer status, Boolean selected, String description, int mask, DefaultConstructorMarker marker) {
        // Bits follow parameter order, from 1 for userId to 64 for description. Only bit 32
        // substitutes false instead of null.
        this((mask & 1) != 0 ? null : userId, (mask & 2) != 0 ? null : otUsageReasonId, (mask & 4) != 0 ? null : name, (mask & 8) != 0 ? null : otUsageReasonText, (mask & 16) != 0 ? null : status, (mask & 32) != 0 ? Boolean.valueOf(false) : selected, (mask & 64) != 0 ? null : description);
    }

    public final String getName() {
        return this.name;
    }

    /**
     * Delegates to getSelected, so both return the same value.
     */
    public final Boolean isSelected() {
        return getSelected();
    }

    public final Boolean getSelected() {
        return this.selected;
    }

    public final void setSelected(Boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof OTUsageReason) {
                OTUsageReason otUsageReason = (OTUsageReason) obj;
                // A null-safe comparison of all seven fields, including the selection.
                if (Intrinsics.areEqual((Object) this.userId, (Object) otUsageReason.userId) && Intrinsics.areEqual((Object) this.otUsageReasonId, (Object) otUsageReason.otUsageReasonId) && Intrinsics.areEqual((Object) this.name, (Object) otUsageReason.name) && Intrinsics.areEqual((Object) this.otUsageReasonText, (Object) otUsageReason.otUsageReasonText) && Intrinsics.areEqual((Object) this.status, (Object) otUsageReason.status) && Intrinsics.areEqual((Object) this.selected, (Object) otUsageReason.selected) && Intrinsics.areEqual((Object) this.description, (Object) otUsageReason.description)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
