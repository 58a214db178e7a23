/*
 * Models a college lookup response as Gson reads it: two CollegeCollection lists, a collection id,
 * paging and count values kept as strings, an error text and a numeric status. The class only
 * stores and returns what it is given, with no checks between fields.
 */
package com.alsanex.gson_models.college;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
public class ResponseFindCollege implements Serializable {


    /**
     * Both list fields start empty, so a response missing "collections" or "collection_list" gives
     * an empty list, not null. They are separate keys, and one does not fill the other.
     */
    @Expose
    @SerializedName("collections")
    private List<CollegeCollection> collectionList = new ArrayList<>();

    @Expose
    @SerializedName("collection_id")
    private String collection_id;

    /**
     * Held as a String like total, so callers compare or parse text rather than read a number or
     * flag.
     */
    @Expose
    @SerializedName("is_next")
    private String is_next;

    @Expose
    @SerializedName("error")
    private String error;

    @Expose
    @SerializedName("total")
    private String total;

    /**
     * A boxed Integer, so an absent "status" reads back as null, and unboxing it into an int
     * throws a NullPointerException.
     */
    @Expose
    @SerializedName("status")
    private Integer status;

    @Expose
    @SerializedName("collection_list")
    private List<CollegeCollection> collectionCollegeList = new ArrayList<>();


    public List<CollegeCollection> getCollectionCollegeList() {
        return collectionCollegeList;
    }

    public List<CollegeCollection> getCollectionList() {
        return collectionList;
    }

    public String getCollection_id() {
        return collection_id;
    }

    public String getError() {
        return error;
    }

    public String getIs_next() {
        return is_next;
    }

    public Integer getStatus() {
        return status;
    }

    public String getTotal() {
        return total;
    }

    public void setCollectionCollegeList(List<CollegeCollection> collectionCollegeList) {
        this.collectionCollegeList = collectionCollegeList;
    }

    public void setCollectionList(List<CollegeCollection> collectionList) {
        this.collectionList = collectionList;
    }

    public void setCollection_id(String collection_id) {
        this.collection_id = collection_id;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setIs_next(String is_next) {
        this.is_next = is_next;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
