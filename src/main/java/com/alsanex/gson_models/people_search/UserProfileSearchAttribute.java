/*
 * Gson model of one search attribute attached to a user. It carries ids, an entity type and value,
 * a searched flag and two timestamps, and SearchResult holds a list of these.
 */
package com.alsanex.gson_models.people_search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserProfileSearchAttribute implements Serializable {

    @Expose
    @SerializedName("id")
    private Integer id;

    @Expose
    @SerializedName("user_id")
    private Integer userId;

    @Expose
    @SerializedName("people_search_attribute_id")
    private Integer peopleSearchAttributeId;

    @Expose
    @SerializedName("entity_type")
    private String entityType;

    /**
     * The entity is described by two fields: this numeric reference id and the entityValue string.
     * Either one can be null on its own when its key is absent.
     */
    @Expose
    @SerializedName("entity_value_ref_id")
    private Integer entityValueRefId;

    @Expose
    @SerializedName("entity_value")
    private String entityValue;

    /**
     * Boxed Boolean, so there are three states: true, false, and null when "is_searched" is
     * missing. Unboxing the null case throws NullPointerException.
     */
    @Expose
    @SerializedName("is_searched")
    private Boolean isSearched;

    /**
     * Read as a Long straight from the JSON, with no conversion or unit handling in this class.
     */
    @Expose
    @SerializedName("created_at")
    private Long createdAt;

    @Expose
    @SerializedName("updated_at")
    private Long updatedAt;

    public Long getCreatedAt() {
        return createdAt;
    }

    public String getEntityType() {
        return entityType;
    }

    public String getEntityValue() {
        return entityValue;
    }

    public Integer getEntityValueRefId() {
        return entityValueRefId;
    }

    public Integer getId() {
        return id;
    }

    public Boolean getIsSearched() {
        return isSearched;
    }

    public Integer getPeopleSearchAttributeId() {
        return peopleSearchAttributeId;
    }

    public Long getUpdatedAt() {
        return updatedAt;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }

    public void setEntityType(String entityType) {
        this.entityType = entityType;
    }

    public void setEntityValue(String entityValue) {
        this.entityValue = entityValue;
    }

    public void setEntityValueRefId(Integer entityValueRefId) {
        this.entityValueRefId = entityValueRefId;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsSearched(Boolean isSearched) {
        this.isSearched = isSearched;
    }

    public void setPeopleSearchAttributeId(Integer peopleSearchAttributeId) {
        this.peopleSearchAttributeId = peopleSearchAttributeId;
    }

    public void setUpdatedAt(Long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
