/*
 * Carries the device details, time zone and group or chat identifiers for a profile request,
 * serialized by Gson and also Java-serializable. Only the first three fields are marked @Expose,
 * so whether chat_id, user_id and timestamp appear in the JSON depends on how the Gson instance is
 * configured.
 */
package com.alsanex.gson_models.profile;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.alsanex.gson_models.facebook.request.DeviceDetailsModel;

import java.io.Serializable;

@Keep
public class RequestProfile implements Serializable {

    @Expose
    @SerializedName("device_detail")
    private DeviceDetailsModel deviceDetails;

    @Expose
    @SerializedName("time_zone")
    private String timezone;

    @Expose
    @SerializedName("group_id")
    private String group_id;

    @SerializedName("chat_id")
    private String chat_id;

    /**
     * user_id and timestamp carry no annotations, so under default Gson they use the field names
     * as keys, and under excludeFieldsWithoutExposeAnnotation they are left out.
     */
    private String user_id;

    private long timestamp = 0;

    public RequestProfile() {
    }


    public String getChat_id() {
        return chat_id;
    }

    public DeviceDetailsModel getDeviceDetails() {
        return deviceDetails;
    }

    public String getGroup_id() {
        return group_id;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getTimezone() {
        return timezone;
    }

    public String getUserId() {
        return user_id;
    }

    public void setChat_id(String chat_id) {
        this.chat_id = chat_id;
    }

    public void setDeviceDetails(DeviceDetailsModel deviceDetails) {
        this.deviceDetails = deviceDetails;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void setUserId(String user_id) {
        this.user_id = user_id;
    }
}
