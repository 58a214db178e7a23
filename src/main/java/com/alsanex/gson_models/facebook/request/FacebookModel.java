/*
 * Carries account, device, token and locale values that Gson turns into a JSON request body, with
 * one nested DeviceDetailsModel. Callers fill it through setters and hand it to Gson, which reads
 * the fields by reflection, so the JSON keys come from @SerializedName and not from accessor
 * names. With a default Gson, null reference fields are left out of the output. The boolean and
 * long fields are always written, as false or 0 when never set. The class holds no logic and
 * checks no values.
 */
package com.alsanex.gson_models.facebook.request;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

@Keep
public class FacebookModel {
    @Expose
    @SerializedName("gender")
    private String gender;
    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("last_name")
    private String lastName;
    @Expose
    @SerializedName("first_name")
    private String firstName;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("profile_pic")
    private String profile_pic;
    @Expose
    @SerializedName("device_type")
    private String deviceType;
    /**
     * Sent as is_resend: isResend and setResend drop the prefix, but Gson binds the field, so the
     * key stays as declared.
     */
    @Expose
    @SerializedName("is_resend")
    private boolean isResend;
    @Expose
    @SerializedName("facebook_id")
    private String facebook_id;
    /**
     * Written as a nested object with version, os_type and model keys; when null, the whole
     * device_detail key is omitted.
     */
    @Expose
    @SerializedName("device_detail")
    private DeviceDetailsModel deviceDetails;
    @Expose
    @SerializedName("fcm_id")
    private String fcm_id;
    /**
     * Independent of fcm_id: each setter fills only its own key, and nothing copies one value into
     * the other.
     */
    @Expose
    @SerializedName("firebase_token")
    private String firebaseToken;
    @Expose
    @SerializedName("phone_number")
    private String phone_number;

    /**
     * The e-mail verification code the user typed; left out of the request when null.
     */
    @Expose
    @SerializedName("otp")
    private String otp;


    @Expose
    @SerializedName("access_token")
    private String accessToken;

    /**
     * Separate from id and facebook_id; each maps to its own key, and nothing here links them.
     */
    @Expose
    @SerializedName("user_id")
    private String user_id;


    @Expose
    @SerializedName("country_id")
    private String countryId;

    /**
     * Primitive, so false goes out whenever the caller never sets it.
     */
    @Expose
    @SerializedName("enable_tp")
    private boolean enableTp;

    @Expose
    @SerializedName("country_code")
    private String countryCode;

    /**
     * A primitive long, so an unset timestamp is sent as 0 rather than omitted; the unit is
     * whatever the caller stores.
     */
    @Expose
    @SerializedName("timestamp")
    private long timestamp;

    /**
     * A string, not a boolean, so the exact text set here is what the request carries.
     */
    @Expose
    @SerializedName("is_student")
    private String is_student;

    @Expose
    @SerializedName("display_language")
    private String display_language;

    @Expose
    @SerializedName("refer_user_id")
    private String refer_user_id;

    @Expose
    @SerializedName("device_locale")
    private String device_locale;

    @Expose
    @SerializedName("device_id")
    private String device_id;


    @SerializedName("branch_metadata")
    private String branchMetadata;

    /**
     * Written as a flat JSON object whose values are strings; the setter keeps the caller's map
     * itself, so later changes to that map show up in the next serialization.
     */
    @Expose
    @SerializedName("language")
    private HashMap<String, String> language;

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public DeviceDetailsModel getDeviceDetails() {
        return deviceDetails;
    }

    public void setDeviceDetails(DeviceDetailsModel deviceDetails) {
        this.deviceDetails = deviceDetails;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getProfile_pic() {
        return profile_pic;
    }

    public void setProfile_pic(String profile_pic) {
        this.profile_pic = profile_pic;
    }

    public String getFcm_id() {
        return fcm_id;
    }

    public void setFcm_id(String fcm_id) {
        this.fcm_id = fcm_id;
    }

    public String getFirebaseToken() {
        return firebaseToken;
    }

    public void setFirebaseToken(String firebaseToken) {
        this.firebaseToken = firebaseToken;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public boolean isResend() {
        return isResend;
    }

    public void setResend(boolean resend) {
        isResend = resend;
    }

    public String getFacebook_id() {
        return facebook_id;
    }

    public void setFacebook_id(String facebook_id) {
        this.facebook_id = facebook_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public boolean isEnableTp() {
        return enableTp;
    }

    public void setEnableTp(boolean enableTp) {
        this.enableTp = enableTp;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getIs_student() {
        return is_student;
    }

    public void setIs_student(String is_student) {
        this.is_student = is_student;
    }

    public String getDisplay_language() {
        return display_language;
    }

    public void setDisplay_language(String display_language) {
        this.display_language = display_language;
    }

    public String getRefer_user_id() {
        return refer_user_id;
    }

    public void setRefer_user_id(String refer_user_id) {
        this.refer_user_id = refer_user_id;
    }

    public String getDevice_locale() {
        return device_locale;
    }

    public void setDevice_locale(String device_locale) {
        this.device_locale = device_locale;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getBranchMetadata() {
        return branchMetadata;
    }

    public void setBranchMetadata(String branchMetadata) {
        this.branchMetadata = branchMetadata;
    }

    public HashMap<String, String> getLanguage() {
        return language;
    }

    public void setLanguage(HashMap<String, String> language) {
        this.language = language;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    /**
     * No getter pairs with this setter; the value leaves the object only through Gson's reflection
     * into the otp key.
     */
    public void setOtp(String otp) {
        this.otp = otp;
    }
}
