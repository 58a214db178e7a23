/*
 * An immutable record of one education entry, mapped by Gson from the annotated JSON keys. Every
 * field is final and is set once by the full constructor. The no-arg constructor goes through the
 * mask constructor to produce an all-null instance. Only the branch, degree and institute names,
 * location and passing year have getters. Within this class, the ids, timestamps and status are
 * read only by equals, hashCode and toString, each of which covers all fifteen fields in
 * constructor order.
 */
package com.alsanex.about_me.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Serializable so it can travel inside AboutMe's educations list.
 */
public final class Education implements Serializable {
    @SerializedName("branch")
    private final Integer branch;
    @SerializedName("branch_name")
    private final String branchName;
    @SerializedName("created_at")
    private final Long createdAt;
    @SerializedName("degree")
    private final Integer degree;
    @SerializedName("degree_name")
    private final String degreeName;
    @SerializedName("id")
    private final Integer id;
    @SerializedName("institute_id")
    private final Integer instituteId;
    @SerializedName("institute_name")
    private final String instituteName;
    @SerializedName("is_student")
    private final Integer isStudent;
    @SerializedName("location")
    private final String location;
    @SerializedName("passing_year")
    private final Integer passingYear;
    @SerializedName("ref")
    private final String ref;
    @SerializedName("status")
    private final Integer status;
    @SerializedName("updated_at")
    private final Long updatedAt;
    @SerializedName("user_id")
    private final Integer userId;

    /**
     * 32767 is fifteen set bits, one per constructor argument, so every field becomes null.
     */
    public Education() {
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 32767, null);
    }

    public final String getBranchName() {
        return this.branchName;
    }

    public final String getDegreeName() {
        return this.degreeName;
    }

    public final String getInstituteName() {
        return this.instituteName;
    }

    public final String getLocation() {
        return this.location;
    }

    /**
     * Boxed and possibly null, since no constructor path supplies a default.
     */
    public final Integer getPassingYear() {
        return this.passingYear;
    }

    @Override
    public int hashCode() {
        // The same multiply-by-31 fold runs over all fifteen fields, with null counted as 0. The
        // last field, status, is added without a final multiply. So an instance whose only
        // non-null field is status = 5 hashes to 5, and an all-null instance hashes to 0.
        int result = (this.degree != null ? this.degree.hashCode() : 0) * 31;
        result = (result + (this.createdAt != null ? this.createdAt.hashCode() : 0)) * 31;
        result = (result + (this.instituteId != null ? this.instituteId.hashCode() : 0)) * 31;
        result = (result + (this.isStudent != null ? this.isStudent.hashCode() : 0)) * 31;
        result = (result + (this.branch != null ? this.branch.hashCode() : 0)) * 31;
        result = (result + (this.branchName != null ? this.branchName.hashCode() : 0)) * 31;
        result = (result + (this.degreeName != null ? this.degreeName.hashCode() : 0)) * 31;
        result = (result + (this.instituteName != null ? this.instituteName.hashCode() : 0)) * 31;
        result = (result + (this.passingYear != null ? this.passingYear.hashCode() : 0)) * 31;
        result = (result + (this.ref != null ? this.ref.hashCode() : 0)) * 31;
        result = (result + (this.updatedAt != null ? this.updatedAt.hashCode() : 0)) * 31;
        result = (result + (this.userId != null ? this.userId.hashCode() : 0)) * 31;
        result = (result + (this.location != null ? this.location.hashCode() : 0)) * 31;
        result = (result + (this.id != null ? this.id.hashCode() : 0)) * 31;
        return result + (this.status != null ? this.status.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Prints every field, including the ids and timestamps that have no getter.
        StringBuilder sb = new StringBuilder();
        sb.append("Education(degree=");
        sb.append(this.degree);
        sb.append(", createdAt=");
        sb.append(this.createdAt);
        sb.append(", instituteId=");
        sb.append(this.instituteId);
        sb.append(", isStudent=");
        sb.append(this.isStudent);
        sb.append(", branch=");
        sb.append(this.branch);
        sb.append(", branchName=");
        sb.append(this.branchName);
        sb.append(", degreeName=");
        sb.append(this.degreeName);
        sb.append(", instituteName=");
        sb.append(this.instituteName);
        sb.append(", passingYear=");
        sb.append(this.passingYear);
        sb.append(", ref=");
        sb.append(this.ref);
        sb.append(", updatedAt=");
        sb.append(this.updatedAt);
        sb.append(", userId=");
        sb.append(this.userId);
        sb.append(", location=");
        sb.append(this.location);
        sb.append(", id=");
        sb.append(this.id);
        sb.append(", status=");
        sb.append(this.status);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Values are stored exactly as given. Nothing is checked or defaulted on this path.
     */
    public Education(Integer degree, Long createdAt, Integer instituteId, Integer isStudent, Integer branch, String branchName, String degreeName, String instituteName, Integer passingYear, String ref, Long updatedAt, Integer userId, String location, Integer id, Integer status) {
        this.degree = degree;
        this.createdAt = createdAt;
        this.instituteId = instituteId;
        this.isStudent = isStudent;
        this.branch = branch;
        this.branchName = branchName;
        this.degreeName = degreeName;
        this.instituteName = instituteName;
        this.passingYear = passingYear;
        this.ref = ref;
        this.updatedAt = updatedAt;
        this.userId = userId;
        this.location = location;
        this.id = id;
        this.status = status;
    }

    // Each bit set in the mask replaces the matching argument with null.
    public Education(Integer degree, Long createdAt, Integer instituteId, Integer isStudent, Integer branch, String branchName, String degreeName, String instituteName, Integer passingYear, String ref, Long updatedAt, Integer userId, String location, Integer id, Integer status, int mask, DefaultConstructorMarker marker) {
        // Bits follow parameter order, from 1 for degree to 16384 for status. For example, mask
        // 257 = 1 + 256 nulls degree and passingYear and keeps the rest. The marker argument is
        // not read.
        this((mask & 1) != 0 ? null : degree, (mask & 2) != 0 ? null : createdAt, (mask & 4) != 0 ? null : instituteId, (mask & 8) != 0 ? null : isStudent, (mask & 16) != 0 ? null : branch, (mask & 32) != 0 ? null : branchName, (mask & 64) != 0 ? null : degreeName, (mask & 128) != 0 ? null : instituteName, (mask & 256) != 0 ? null : passingYear, (mask & 512) != 0 ? null : ref, (mask & 1024) != 0 ? null : updatedAt, (mask & 2048) != 0 ? null : userId, (mask & 4096) != 0 ? null : location, (mask & 8192) != 0 ? null : id, (mask & 16384) != 0 ? null : status);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Education) {
                Education education = (Education) obj;
                // A null-safe comparison of all fifteen fields, so two entries that differ only in
                // updatedAt are unequal.
                if (Intrinsics.areEqual((Object) this.degree, (Object) education.degree) && Intrinsics.areEqual((Object) this.createdAt, (Object) education.createdAt) && Intrinsics.areEqual((Object) this.instituteId, (Object) education.instituteId) && Intrinsics.areEqual((Object) this.isStudent, (Object) education.isStudent) && Intrinsics.areEqual((Object) this.branch, (Object) education.branch) && Intrinsics.areEqual((Object) this.branchName, (Object) education.branchName) && Intrinsics.areEqual((Object) this.degreeName, (Object) education.degreeName) && Intrinsics.areEqual((Object) this.instituteName, (Object) education.instituteName) && Intrinsics.areEqual((Object) this.passingYear, (Object) education.passingYear) && Intrinsics.areEqual((Object) this.ref, (Object) education.ref) && Intrinsics.areEqual((Object) this.updatedAt, (Object) education.updatedAt) && Intrinsics.areEqual((Object) this.userId, (Object) education.userId) && Intrinsics.areEqual((Object) this.location, (Object) education.location) && Intrinsics.areEqual((Object) this.id, (Object) education.id) && Intrinsics.areEqual((Object) this.status, (Object) education.status)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
