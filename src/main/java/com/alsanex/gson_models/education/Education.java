/*
 * Describes one education record: institute, branch and degree as ids with display names, country
 * and city ids and names, a location, a passing year and two status values. Gson fills it from
 * JSON and writes it back, and the same class serves as the nested item in the add, list and save
 * models of this package.
 */
package com.alsanex.gson_models.education;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class Education implements Serializable {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("ref")
    private String ref;

    /**
     * The institute's name and id are separate keys, so a record may carry a name with no id; the
     * same holds for branch, degree, country and city.
     */
    @Expose
    @SerializedName("institute_name")
    private String instituteName;

    @Expose
    @SerializedName("institute_id")
    private String institute_id;

    /**
     * Branch and degree start at 0, so an absent key yields 0 rather than null. An explicit JSON
     * null still sets them to null, and unboxing them then throws.
     */
    @Expose
    @SerializedName("branch")
    private Integer branch = 0;

    @Expose
    @SerializedName("branch_name")
    private String branchName;

    @Expose
    @SerializedName("degree")
    private Integer degree = 0;

    @Expose
    @SerializedName("degree_name")
    private String degreeName;

    @Expose
    @SerializedName("country_id")
    private String country_id;


    @Expose
    @SerializedName("city_id")
    private String city_id;


    @Expose
    @SerializedName("country_name")
    private String country_name;


    @Expose
    @SerializedName("city_name")
    private String city_name;


    @Expose
    @SerializedName("location")
    private String location;


    /**
     * The passing year travels as text, separate from the boolean is_year_set, and nothing here
     * keeps the two consistent.
     */
    @Expose
    @SerializedName("passing_year")
    private String passing_year;

    /**
     * A primitive boolean, so it defaults to false, is always written out, and a JSON null leaves
     * it unchanged.
     */
    @Expose
    @SerializedName("is_year_set")
    private boolean is_year_set;


    /**
     * A String that holds "0" until set, not a boolean; RequestSaveEducation also carries its own
     * top-level is_student.
     */
    @Expose
    @SerializedName("is_student")
    private String is_student="0";


    public Integer getBranch() {
        return branch;
    }

    public String getBranchName() {
        return branchName;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getCountry_id() {
        return country_id;
    }

    public String getCountry_name() {
        return country_name;
    }

    public Integer getDegree() {
        return degree;
    }

    public String getDegreeName() {
        return degreeName;
    }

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
     * getIs_year_set and isIs_year_set both return this same field, so either name gives the same
     * value.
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

    public boolean isIs_year_set() {
        return is_year_set;
    }

    public void setBranch(Integer branch) {
        this.branch = branch;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setCountry_id(String country_id) {
        this.country_id = country_id;
    }

    public void setCountry_name(String country_name) {
        this.country_name = country_name;
    }

    public void setDegree(Integer degree) {
        this.degree = degree;
    }

    public void setDegreeName(String degreeName) {
        this.degreeName = degreeName;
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
