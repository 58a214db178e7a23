package com.alsanex.gson_models.talent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A talent category from talent/categories: its id, name and the allowed recording length in
 * seconds. Serializable, as it travels in intents and fragment arguments.
 */
public class Category implements Serializable {

    @SerializedName("category")
    @Expose
    private Integer category;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("min_length")
    @Expose
    private int minLength;
    @SerializedName("max_length")
    @Expose
    private int maxLength;

    public Category(String name) {
        this.name = name;
    }

    public Integer getCategory() {
        return category;
    }

    public String getName() {
        return name;
    }

    public int getMinLength() {
        return minLength;
    }

    public int getMaxLength() {
        return maxLength;
    }
}
