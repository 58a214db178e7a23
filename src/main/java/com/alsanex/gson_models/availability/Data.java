/*
 * Gson model for the "data" object that SetAvailability wraps. It carries a nested Availability, a
 * separate top-level Available, education entries, two CollegeCollection lists under "intents" and
 * "relations", and device and user strings. Gson fills the private fields by reflection through
 * their @SerializedName keys. Renaming a Java field therefore leaves the JSON unchanged, but
 * editing a key string changes the wire format. The accessors store and return references as
 * given, with no copying or checks.
 */
package com.alsanex.gson_models.availability;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.alsanex.gson_models.college.CollegeCollection;
import com.alsanex.gson_models.education.Education;

import java.util.List;

@Keep
public class Data {

    @SerializedName("availability")
    @Expose
    private Availability availability;
    @SerializedName("details")
    @Expose
    private String details;
    @SerializedName("device_id")
    @Expose
    private String deviceId;
    /**
     * The explicit null matches the default value. A payload with no "education" key leaves this
     * null rather than an empty list, so callers must null-check before iterating.
     */
    @SerializedName("education")
    @Expose
    private List<Education> education = null;
    @SerializedName("hashcode")
    @Expose
    private String hashcode;
    @SerializedName("intents")
    @Expose
    private List<CollegeCollection> intents = null;
    @SerializedName("os_type")
    @Expose
    private String osType;
    @SerializedName("relations")
    @Expose
    private List<CollegeCollection> relations = null;
    @SerializedName("time_zone")
    @Expose
    private String timeZone;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("version")
    @Expose
    private String version;
    /**
     * This is separate from availability.getAvailable(): this "available" key sits at this
     * object's own top level, so the two can hold different values.
     */
    @SerializedName("available")
    @Expose
    private Available available = null;


    public Availability getAvailability() {
        return availability;
    }

    public Available getAvailable() {
        return available;
    }

    public String getDetails() {
        return details;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public List<Education> getEducation() {
        return education;
    }

    public String getHashcode() {
        return hashcode;
    }

    public List<CollegeCollection> getIntents() {
        return intents;
    }

    public String getOsType() {
        return osType;
    }

    public List<CollegeCollection> getRelations() {
        return relations;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public String getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public String getVersion() {
        return version;
    }

    public void setAvailability(Availability availability) {
        this.availability = availability;
    }

    public void setAvailable(Available available) {
        this.available = available;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEducation(List<Education> education) {
        this.education = education;
    }

    public void setHashcode(String hashcode) {
        this.hashcode = hashcode;
    }

    public void setIntents(List<CollegeCollection> intents) {
        this.intents = intents;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public void setRelations(List<CollegeCollection> relations) {
        this.relations = relations;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVersion(String version) {
        this.version = version;
    }

}
