/*
 * Request body for signing in with phone-number profile data: device id, device type and push
 * token, a nested DeviceDetail, the nested TrueCallerData profile, and referral, FCM and locale
 * fields. Gson writes the nested objects as JSON objects under device_detail and true_caller_data,
 * and by default it leaves out any field that is still null.
 */
package com.alsanex.gson_models.truecaller_login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TrueCallerProfileRequest {

    @SerializedName("device_id")
    private String deviceId;

    @SerializedName("pushkit_token")
    private String pushkitToken;

    @SerializedName("device_type")
    private String deviceType;

    @SerializedName("device_detail")
    private DeviceDetail deviceDetail;

    @SerializedName("true_caller_data")
    private TrueCallerData trueCallerData;

    /**
     * Kept as a plain string, so any structured metadata must be turned into text before it is
     * set; Gson sends it as a quoted string, not as a nested object.
     */
    @SerializedName("branch_metadata")
    private String branchMetadata;

    @Expose
    @SerializedName("refer_user_id")
    private String refer_user_id;

    @Expose
    @SerializedName("fcm_id")
    private String fcm_id;

    @Expose
    @SerializedName("device_locale")
    private String device_locale;

    public String getBranchMetadata() {
        return branchMetadata;
    }

    public DeviceDetail getDeviceDetail() {
        return deviceDetail;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getDevice_locale() {
        return device_locale;
    }

    public String getFcm_id() {
        return fcm_id;
    }

    public String getPushkitToken() {
        return pushkitToken;
    }

    public String getRefer_user_id() {
        return refer_user_id;
    }

    public TrueCallerData getTrueCallerData() {
        return trueCallerData;
    }

    public void setBranchMetadata(String branchMetadata) {
        this.branchMetadata = branchMetadata;
    }

    public void setDeviceDetail(DeviceDetail deviceDetail) {
        this.deviceDetail = deviceDetail;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDevice_locale(String device_locale) {
        this.device_locale = device_locale;
    }

    public void setFcm_id(String fcm_id) {
        this.fcm_id = fcm_id;
    }

    public void setPushkitToken(String pushkitToken) {
        this.pushkitToken = pushkitToken;
    }

    public void setRefer_user_id(String refer_user_id) {
        this.refer_user_id = refer_user_id;
    }

    public void setTrueCallerData(TrueCallerData trueCallerData) {
        this.trueCallerData = trueCallerData;
    }

    /**
     * Covers only the first five fields and embeds the nested objects through their own toString,
     * leaving out branch_metadata, refer_user_id, fcm_id and device_locale.
     */
    @Override
    public String toString(){
        return
                "TrueCallerProfileRequest{" +
                        "device_id = '" + deviceId + '\'' +
                        ",pushkit_token = '" + pushkitToken + '\'' +
                        ",device_type = '" + deviceType + '\'' +
                        ",device_detail = '" + deviceDetail + '\'' +
                        ",true_caller_data = '" + trueCallerData + '\'' +
                        "}";
    }
}
