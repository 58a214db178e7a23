/*
 * Describes one region as Gson reads it: a numeric id, a name, and the list of country strings
 * found under countries.
 */
package com.alsanex.gson_models.makefriends;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Region implements Serializable {
    @Expose
    @SerializedName("id")
    private Integer id = null;
    @Expose
    @SerializedName("name")
    private String name = null;
    @Expose
    @SerializedName("countries")
    private List<String> countries = null;

    /**
     * Sets only the name, so id and countries stay null until their setters run. With no
     * no-argument constructor, Gson does not call this one when it deserializes a Region and fills
     * all three fields from the JSON instead.
     */
    public Region(String  name){
        this.name = name;
    }
    /**
     *
     * @return
     * The countries
     */
    public List<String> getCountries() {
        // Returns the stored list itself, not a copy, so any change a caller makes to it also
        // shows up in this Region.
        return countries;
    }

    /**
     *
     * @return
     * The id
     */
    public Integer getId() {
        return id;
    }

    /**
     *
     * @return
     * The name
     */
    public String getName() {
        return name;
    }

    /**
     *
     * @param countries
     * The countries
     */
    public void setCountries(List<String> countries) {
        this.countries = countries;
    }

    /**
     *
     * @param id
     * The id
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     *
     * @param name
     * The name
     */
    public void setName(String name) {
        this.name = name;
    }

}
