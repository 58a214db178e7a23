/*
 * Holds one search entry as plain fields with getters and setters. PeopleSearchJsonParser fills it
 * from a JSON object, and SearchResultsJsonParser wraps it in a HighlightedResult.
 */
package com.alsanex.gson_models.people_search;

public class PeopleSearch {

    /**
     * Boxed Long, so the field can hold null when set through the setter. The constructor receives
     * whatever the caller passes.
     */
    private Long entity_id;
    private String name;
    private String objectID;
    private String primary_name;
    private String primary_search_json;
    private Long result_count;
    private String search_json;
    private String sub_type;
    private String type;

    /**
     * Argument order differs from field order: name, primary_name, objectID, type, sub_type,
     * entity_id, search_json, primary_search_json, result_count. Several of these are Strings in a
     * row, so swapping two of them still compiles and silently misassigns values.
     */
    public PeopleSearch(String name, String primary_name, String objectID, String type, String sub_type, Long entity_id, String search_json, String primary_search_json, Long result_count) {
        this.name = name;
        this.primary_name = primary_name;
        this.objectID = objectID;
        this.type = type;
        this.sub_type = sub_type;
        this.entity_id = entity_id;
        this.search_json = search_json;
        this.primary_search_json = primary_search_json;
        this.result_count = result_count;
    }

    public Long getEntity_id() {
        return entity_id;
    }

    public String getName() {
        return name;
    }

    public String getObjectID() {
        return objectID;
    }

    public String getPrimary_name() {
        return primary_name;
    }

    public String getPrimary_search_json() {
        return primary_search_json;
    }

    public Long getResult_count() {
        return result_count;
    }

    public String getSearch_json() {
        return search_json;
    }

    public String getSub_type() {
        return sub_type;
    }

    public String getType() {
        return type;
    }

    public void setEntity_id(Long entity_id) {
        this.entity_id = entity_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setObjectID(String objectID) {
        this.objectID = objectID;
    }

    public void setPrimary_name(String primary_name) {
        this.primary_name = primary_name;
    }

    public void setPrimary_search_json(String primary_search_json) {
        this.primary_search_json = primary_search_json;
    }

    public void setResult_count(Long result_count) {
        this.result_count = result_count;
    }

    public void setSearch_json(String search_json) {
        this.search_json = search_json;
    }

    public void setSub_type(String sub_type) {
        this.sub_type = sub_type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
