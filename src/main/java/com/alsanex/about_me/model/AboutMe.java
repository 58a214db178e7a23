/*
 * Holds a user's profile section as Gson maps it from the annotated JSON keys: birthday,
 * relationship status name and id, and lists of educations, interests and usage reasons. equals,
 * hashCode and toString all cover the same six fields. Two instances are therefore equal only when
 * every field matches, with lists compared element by element and in order. Every field has a
 * setter except the educations list, which is fixed at construction.
 */
package com.alsanex.about_me.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Serializable together with Education, Interest and OTUsageReason, so a whole instance can be
 * written out as one object along with its lists.
 */
public final class AboutMe implements Serializable {
    @SerializedName("birthday")
    private Long birthday;
    @SerializedName("relationship_status")
    private String relationshipStatus;
    @SerializedName("relationship_status_id")
    private Integer relationshipStatusId;
    @SerializedName("user_educations")
    private final List<Education> userEducations;
    @SerializedName("user_interests")
    private List<Interest> userInterests;
    @SerializedName("user_ot_usage_reasons")
    private List<OTUsageReason> userOtUsageReasons;

    /**
     * Mask 63 sets all six bits, so every field starts null. This gives Gson and callers an empty
     * instance.
     */
    public AboutMe() {
        this(null, null, null, null, null, null, 63, null);
    }

    public final Long getBirthday() {
        return this.birthday;
    }

    public final String getRelationshipStatus() {
        return this.relationshipStatus;
    }

    public final Integer getRelationshipStatusId() {
        return this.relationshipStatusId;
    }

    public final List<Education> getUserEducations() {
        return this.userEducations;
    }

    public final List<Interest> getUserInterests() {
        return this.userInterests;
    }

    public final List<OTUsageReason> getUserOtUsageReasons() {
        return this.userOtUsageReasons;
    }

    @Override
    public int hashCode() {
        // Folds the fields in constructor order, counting each null as 0 and multiplying by 31
        // between steps. For example, if only relationshipStatusId = 1 is set, the steps give 31,
        // 961, 29791 and 923521, and 923521 is returned. An all-null instance hashes to 0. Setters
        // change fields used here, so an instance must not be modified while it is stored as a
        // hash key.
        int result = (this.relationshipStatus != null ? this.relationshipStatus.hashCode() : 0) * 31;
        result = (result + (this.relationshipStatusId != null ? this.relationshipStatusId.hashCode() : 0)) * 31;
        result = (result + (this.userOtUsageReasons != null ? this.userOtUsageReasons.hashCode() : 0)) * 31;
        result = (result + (this.userInterests != null ? this.userInterests.hashCode() : 0)) * 31;
        result = (result + (this.birthday != null ? this.birthday.hashCode() : 0)) * 31;
        return result + (this.userEducations != null ? this.userEducations.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Prints the fields in constructor parameter order, not in declaration order.
        StringBuilder sb = new StringBuilder();
        sb.append("AboutMe(relationshipStatus=");
        sb.append(this.relationshipStatus);
        sb.append(", relationshipStatusId=");
        sb.append(this.relationshipStatusId);
        sb.append(", userOtUsageReasons=");
        sb.append(this.userOtUsageReasons);
        sb.append(", userInterests=");
        sb.append(this.userInterests);
        sb.append(", birthday=");
        sb.append(this.birthday);
        sb.append(", userEducations=");
        sb.append(this.userEducations);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Parameter order differs from field declaration order. The mask constructor's bits follow
     * this parameter order.
     */
    public AboutMe(String relationshipStatus, Integer relationshipStatusId, List<OTUsageReason> userOtUsageReasons, List<Interest> userInterests, Long birthday, List<Education> userEducations) {
        this.relationshipStatus = relationshipStatus;
        this.relationshipStatusId = relationshipStatusId;
        this.userOtUsageReasons = userOtUsageReasons;
        this.userInterests = userInterests;
        this.birthday = birthday;
        this.userEducations = userEducations;
    }

    // Each bit set in the mask replaces the matching argument with null.
    public AboutMe(String relationshipStatus, Integer relationshipStatusId, List userOtUsageReasons, List userInterests, Long birthday, List userEducations, int mask, DefaultConstructorMarker marker) {
        // Bits follow parameter order: 1 relationshipStatus, 2 relationshipStatusId, 4 reasons, 8
        // interests, 16 birthday, 32 educations. For example, mask 17 nulls the status name and
        // birthday. The marker argument is not read.
        this((mask & 1) != 0 ? null : relationshipStatus, (mask & 2) != 0 ? null : relationshipStatusId, (mask & 4) != 0 ? null : userOtUsageReasons, (mask & 8) != 0 ? null : userInterests, (mask & 16) != 0 ? null : birthday, (mask & 32) != 0 ? null : userEducations);
    }

    public final void setBirthday(Long birthday) {
        this.birthday = birthday;
    }

    public final void setRelationshipStatus(String relationshipStatus) {
        this.relationshipStatus = relationshipStatus;
    }

    public final void setRelationshipStatusId(Integer relationshipStatusId) {
        this.relationshipStatusId = relationshipStatusId;
    }

    public final void setUserInterests(List<Interest> userInterests) {
        this.userInterests = userInterests;
    }

    public final void setUserOtUsageReasons(List<OTUsageReason> userOtUsageReasons) {
        this.userOtUsageReasons = userOtUsageReasons;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof AboutMe) {
                AboutMe aboutMe = (AboutMe) obj;
                // Intrinsics.areEqual is null-safe, so two null fields count as equal. Lists
                // compare through List.equals, so element order matters.
                if (Intrinsics.areEqual((Object) this.relationshipStatus, (Object) aboutMe.relationshipStatus) && Intrinsics.areEqual((Object) this.relationshipStatusId, (Object) aboutMe.relationshipStatusId) && Intrinsics.areEqual((Object) this.userOtUsageReasons, (Object) aboutMe.userOtUsageReasons) && Intrinsics.areEqual((Object) this.userInterests, (Object) aboutMe.userInterests) && Intrinsics.areEqual((Object) this.birthday, (Object) aboutMe.birthday) && Intrinsics.areEqual((Object) this.userEducations, (Object) aboutMe.userEducations)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
