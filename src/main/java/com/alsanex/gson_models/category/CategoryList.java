/*
 * Wraps the "categories" array read from JSON and turns category lists into arrays of their names,
 * one element per Category, in list order.
 */
package com.alsanex.gson_models.category;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.alsanex.util.AppConstants;

import java.util.List;

public class CategoryList {

    @Expose
    @SerializedName("categories")
    private List<Category> categoryList;

    /**
     * Works on the list passed in, not on the stored field. A null list gives null, and an empty
     * list gives an empty array.
     */
    public String[] getAllCategoryListInStringArray(List<Category> categoryList) {
        String[] stringList = null;
        if (categoryList != null) {
            stringList = new String[categoryList.size()];
            for (int i = 0; i < stringList.length; i++) {
                Category category = categoryList.get(i);
                stringList[i] = category.getCategoryName();
            }
        }
        return stringList;
    }

    public List<Category> getCategoryList() {
        return categoryList;
    }

    /**
     * Skips the first AppConstants.pageSize entries, so the list must hold at least that many. For
     * example, with 12 categories and a pageSize of 5 it returns the names at indexes 5 to 11,
     * seven in all.
     */
    public String[] getCategoryListInStringArray(List<Category> categoryList) {
        String[] stringList = null;
        if (categoryList != null) {
            stringList = new String[categoryList.size() - AppConstants.pageSize];
            for (int i = 0; i < stringList.length; i++) {
                Category category = categoryList.get(i + AppConstants.pageSize);
                stringList[i] = category.getCategoryName();
            }
        }
        return stringList;
    }

    public void setCategoryList(List<Category> categoryList) {
        this.categoryList = categoryList;
    }
}
