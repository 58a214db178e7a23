/*
 * Carries one education institute entry between JSON and Java through Gson, with each field marked
 * @Expose so it is kept when Gson is set to serialize only exposed fields. The class is also
 * Serializable, so the same object can go through plain Java serialization. It has only the
 * implicit no-argument constructor, so every value arrives through Gson or the setters.
 */
package com.alsanex.gson_models.education;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Education Institute
 */

@Keep
public class Institute implements Serializable {
    @Expose
    @SerializedName(value = "id")
    private String id;

    /**
     * The JSON key is snake_case while this field is camelCase; the annotation keeps the mapping,
     * so renaming the field does not change the key.
     */
    @Expose
    @SerializedName(value = "institute_name")
    private String instituteName;

    /*unique id of institute*/
    @Expose
    @SerializedName(value = "institute_id")
    private String institute_id;

    @Expose
    @SerializedName(value = "is_year_set")
    private boolean is_year_set;

    @Expose
    @SerializedName(value = "location")
    private String location;

    @Expose
    @SerializedName(value = "passing_year")
    private String passing_year;

    @Expose
    @SerializedName(value = "ref")
    private String ref;

    /**
     * Because the class has a no-argument constructor, Gson runs this initializer, so JSON that
     * lacks is_student leaves the value at "0".
     */
    @Expose
    @SerializedName(value = "is_student")
    private String is_student="0";

    public String getId() {
        return id;
    }

    public String getInstituteName() {
        return instituteName;
    }

    public String getInstitute_id() {
        return institute_id;
    }

    public String getIs_student() {
        return is_student;
    }

    /**
     * Returns a primitive boolean, so a missing is_year_set key reads as false.
     */
    public boolean getIs_year_set() {
        return is_year_set;
    }

    public String getLocation() {
        return location;
    }

    public String getPassing_year() {
        return passing_year;
    }

    public String getRef() {
        return ref;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInstituteName(String instituteName) {
        this.instituteName = instituteName;
    }

    public void setInstitute_id(String institute_id) {
        this.institute_id = institute_id;
    }

    public void setIs_student(String is_student) {
        this.is_student = is_student;
    }

    public void setIs_year_set(boolean is_year_set) {
        this.is_year_set = is_year_set;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setPassing_year(String passing_year) {
        this.passing_year = passing_year;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }
}
