/*
 * One relationship status choice with a name, id, emoji and selection flag, mapped by Gson. The
 * activity reads its name and id into the result intent after a successful save. selected is the
 * only field with a setter and is part of equals and hashCode, so marking a status selected
 * changes how it compares and hashes.
 */
package com.alsanex.about_me.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RelationshipStatus implements Serializable {
    @SerializedName("emoji")
    private final String emoji;
    @SerializedName("name")
    private String name;
    @SerializedName("relationship_status_id")
    private final Integer relationshipStatusId;
    @SerializedName("is_selected")
    private Boolean selected;

    public RelationshipStatus() {
        // Mask 15 sets all four bits: name, id and emoji become null, and selected becomes false.
        this(null, null, null, null, 15, null);
    }

    public final String getEmoji() {
        return this.emoji;
    }

    public final Integer getRelationshipStatusId() {
        return this.relationshipStatusId;
    }

    @Override
    public int hashCode() {
        // For example, with name, id and emoji null and selected false, the earlier steps stay 0
        // and the result is Boolean.hashCode(false) = 1237.
        int result = (this.name != null ? this.name.hashCode() : 0) * 31;
        result = (result + (this.relationshipStatusId != null ? this.relationshipStatusId.hashCode() : 0)) * 31;
        result = (result + (this.emoji != null ? this.emoji.hashCode() : 0)) * 31;
        return result + (this.selected != null ? this.selected.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("RelationshipStatus(name=");
        sb.append(this.name);
        sb.append(", relationship_status_id=");
        sb.append(this.relationshipStatusId);
        sb.append(", emoji=");
        sb.append(this.emoji);
        sb.append(", isSelected=");
        sb.append(this.selected);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Values are stored as given, so a null selected stays null on this path.
     */
    public RelationshipStatus(String name, Integer relationshipStatusId, String emoji, Boolean selected) {
        this.name = name;
        this.relationshipStatusId = relationshipStatusId;
        this.emoji = emoji;
        this.selected = selected;
    }

    // Each bit set in the mask replaces the matching argument with its default (null, or false for the selection).
    public RelationshipStatus(String name, Integer relationshipStatusId, String emoji, Boolean selected, int mask, DefaultConstructorMarker marker) {
        // Bits follow parameter order: 1 name, 2 id, 4 emoji, 8 selected. Only bit 8 substitutes
        // false instead of null.
        this((mask & 1) != 0 ? null : name, (mask & 2) != 0 ? null : relationshipStatusId, (mask & 4) != 0 ? null : emoji, (mask & 8) != 0 ? Boolean.valueOf(false) : selected);
    }

    public final String getName() {
        return this.name;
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
            if (obj instanceof RelationshipStatus) {
                RelationshipStatus relationshipStatus = (RelationshipStatus) obj;
                // All four fields are compared null-safely, so one status in its selected and
                // unselected states gives two unequal objects.
                if (Intrinsics.areEqual((Object) this.name, (Object) relationshipStatus.name) && Intrinsics.areEqual((Object) this.relationshipStatusId, (Object) relationshipStatus.relationshipStatusId) && Intrinsics.areEqual((Object) this.emoji, (Object) relationshipStatus.emoji) && Intrinsics.areEqual((Object) this.selected, (Object) relationshipStatus.selected)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
