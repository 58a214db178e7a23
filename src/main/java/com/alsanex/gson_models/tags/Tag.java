/*
 * Holds one tag that Gson reads from or writes to JSON, mapping snake_case keys onto fields. The
 * class is Serializable, so a whole Tag can be stored or passed on through Java serialization.
 * Besides the server fields it keeps a writable is_selected flag.
 */
package com.alsanex.gson_models.tags;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class Tag implements Serializable{

    /**
     * "tag" and "tag_name" are separate keys; a response may fill either one, and the one-argument
     * constructor sets only tagName.
     */
    @SerializedName("tag")
    @Expose
    private String tag;
    /**
     * is_common and affinity are kept as strings, so any numeric or boolean meaning has to be
     * parsed by whoever reads them.
     */
    @SerializedName("is_common")
    @Expose
    private String is_common;
    @SerializedName("affinity")
    @Expose
    private String affinity;
    @SerializedName("tag_id")
    @Expose
    private Integer tagId;
    @SerializedName("tag_name")
    @Expose
    private String tagName;

    /**
     * This field is a primitive, so a missing "is_selected" key leaves it false, whereas the
     * Integer tagId stays null when "tag_id" is absent.
     */
    @SerializedName("is_selected")
    @Expose
    private boolean is_selected;

    public boolean isIs_selected() {
        return is_selected;
    }

    public void setIs_selected(boolean is_selected) {
        this.is_selected = is_selected;
    }

    /**
     * Gives Gson a no-arg constructor to create instances before it sets the fields.
     */
    public Tag() {
    }

    public Tag(String  tagName) {
        this.tagName = tagName;
    }

    public String getAffinity() {
        return affinity;
    }

    public String getIs_common() {
        return is_common;
    }

    public String getTag() {
        return tag;
    }

    public Integer getTagId() {
        return tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setAffinity(String affinity) {
        this.affinity = affinity;
    }

    public void setIs_common(String is_common) {
        this.is_common = is_common;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTagId(Integer tagId) {
        this.tagId = tagId;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
