/*
 * Gson request body naming a user and the professional fields to remove: flags for headline,
 * industry and summary, and a position flag paired with a position id.
 */
package com.alsanex.gson_models.profile;

import com.google.gson.annotations.SerializedName;

public class ProfessionalDataRemoveRequest  {

    @SerializedName("user_id")
    int userId;

    /**
     * Booleans default to false and Gson always writes primitives, so if only setUserId(5) was
     * called, the request serializes all four flags as false and position_id as 0.
     */
    @SerializedName("headline")
    boolean isDeleteHeadline;

    @SerializedName("industry")
    boolean isDeleteIndustry;

    @SerializedName("summary")
    boolean isDeleteSummary;

    @SerializedName("position")
    boolean isDeletePosition;

    /**
     * Sent alongside the position flag; if left unset, it goes out as 0.
     */
    @SerializedName("position_id")
    int positionId;

    public int getPositionId() {
        return positionId;
    }

    public int getUserId() {
        return userId;
    }

    public boolean isDeleteHeadline() {
        return isDeleteHeadline;
    }

    public boolean isDeleteIndustry() {
        return isDeleteIndustry;
    }

    public boolean isDeletePosition() {
        return isDeletePosition;
    }

    public boolean isDeleteSummary() {
        return isDeleteSummary;
    }

    public void setDeleteHeadline(boolean deleteHeadline) {
        isDeleteHeadline = deleteHeadline;
    }

    public void setDeleteIndustry(boolean deleteIndustry) {
        isDeleteIndustry = deleteIndustry;
    }

    public void setDeletePosition(boolean deletePosition) {
        isDeletePosition = deletePosition;
    }

    public void setDeleteSummary(boolean deleteSummary) {
        isDeleteSummary = deleteSummary;
    }

    public void setPositionId(int positionId) {
        this.positionId = positionId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
