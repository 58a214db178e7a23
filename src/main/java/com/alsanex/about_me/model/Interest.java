/*
 * One interest with a display name, emoji, id and selection flag, mapped by Gson. Only the flag
 * can change after construction. Because equals and hashCode include the flag, toggling a
 * selection changes how the instance compares and hashes.
 */
package com.alsanex.about_me.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Interest implements Serializable {
    @SerializedName("emoji")
    private final String emoji;
    @SerializedName("interest_id")
    private final Integer interestId;
    @SerializedName("name")
    private final String name;
    /**
     * The only mutable field. It is false after the no-arg constructor but can be null through the
     * full one.
     */
    @SerializedName("is_selected")
    private Boolean isSelected;

    public Interest() {
        // Mask 15 sets all four bits: name, emoji and id become null, and isSelected becomes
        // false.
        this(null, null, null, null, 15, null);
    }

    public final String getEmoji() {
        return this.emoji;
    }

    public final Integer getInterestId() {
        return this.interestId;
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public int hashCode() {
        // For example, with name, emoji and id null and isSelected false, the first three steps
        // stay 0 and the result is Boolean.hashCode(false) = 1237.
        int result = (this.name != null ? this.name.hashCode() : 0) * 31;
        result = (result + (this.emoji != null ? this.emoji.hashCode() : 0)) * 31;
        result = (result + (this.interestId != null ? this.interestId.hashCode() : 0)) * 31;
        return result + (this.isSelected != null ? this.isSelected.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Interest(name=");
        sb.append(this.name);
        sb.append(", emoji=");
        sb.append(this.emoji);
        // The id is labelled interest_id here, matching its JSON key rather than the field name.
        sb.append(", interest_id=");
        sb.append(this.interestId);
        sb.append(", isSelected=");
        sb.append(this.isSelected);
        sb.append(")");
        return sb.toString();
    }

    public Interest(String name, String emoji, Integer interestId, Boolean isSelected) {
        this.name = name;
        this.emoji = emoji;
        this.interestId = interestId;
        this.isSelected = isSelected;
    }

    // Each bit set in the mask replaces the matching argument with its default (null, or false for the selection).
    public Interest(String name, String emoji, Integer interestId, Boolean isSelected, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : name, (mask & 2) != 0 ? null : emoji, (mask & 4) != 0 ? null : interestId, (mask & 8) != 0 ? Boolean.valueOf(false) : isSelected);
    }

    /**
     * Both isSelected and getSelected return the same field.
     */
    public final Boolean isSelected() {
        return this.isSelected;
    }

    public final Boolean getSelected() {
        return this.isSelected;
    }

    public final void setSelected(Boolean isSelected) {
        this.isSelected = isSelected;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Interest) {
                Interest interest = (Interest) obj;
                // The selection is compared too, so the same interest selected and unselected are
                // unequal.
                if (Intrinsics.areEqual((Object) this.name, (Object) interest.name) && Intrinsics.areEqual((Object) this.emoji, (Object) interest.emoji) && Intrinsics.areEqual((Object) this.interestId, (Object) interest.interestId) && Intrinsics.areEqual((Object) this.isSelected, (Object) interest.isSelected)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
