package com.alsanex.gson_models.block;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of block-user (block true to block, false to unblock) and of report-user. Unset fields are
 * null and left out of the JSON.
 */
@Keep
public class RequestBlockUser {

    @SerializedName("user_id")
    @Expose
    private String userId;

    @SerializedName("block_user_id")
    @Expose
    private String blockUserId;

    @SerializedName("block")
    @Expose
    private Boolean block;

    @SerializedName("reason")
    @Expose
    private String reason;

    @SerializedName("report_property")
    @Expose
    private String report_property;

    @SerializedName("timestamp")
    @Expose
    private Long timestamp;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setBlockUserId(String blockUserId) {
        this.blockUserId = blockUserId;
    }

    public void setBlock(Boolean block) {
        this.block = block;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getReport_property() {
        return report_property;
    }

    public void setReport_property(String report_property) {
        this.report_property = report_property;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }
}
