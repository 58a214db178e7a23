/*
 * Holds three values that Gson maps to the JSON keys search_string, tag_id and tag_name, with
 * plain accessors and no validation.
 */
package com.alsanex.gson_models.hashtag;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestHashtag {
    /**
     * Under Gson's default settings a null field is left out when the object is written to JSON,
     * so callers may set only the values they need.
     */
    @SerializedName("search_string")
    @Expose
    private String searchString;
    @SerializedName("tag_id")
    @Expose
    private Integer tagId;
    @SerializedName("tag_name")
    @Expose
    private String tagName;

    public String getSearchString() {
        return searchString;
    }

    public Integer getTagId() {
        return tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setSearchString(String searchString) {
        this.searchString = searchString;
    }

    public void setTagId(Integer tagId) {
        this.tagId = tagId;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
