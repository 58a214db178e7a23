package com.alsanex.gson_models.category;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One category of the category list, by name.
 */
@Keep
public class Category {

    @SerializedName("category_name")
    @Expose
    private String categoryName;

    @SerializedName("category_id")
    @Expose
    private String categoryId;

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryId() {
        return categoryId;
    }
}
