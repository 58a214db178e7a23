/*
 * Builds a PeopleSearch from one org.json object by reading nine named keys.
 * SearchResultsJsonParser calls it once per hit.
 */
package com.alsanex.gson_models.people_search;

import org.json.JSONObject;

public class PeopleSearchJsonParser {

  public PeopleSearchJsonParser() {

  }

  // Transforms a JSONObject into a PeopleSearch object
  public PeopleSearch parse(JSONObject jsonObject) {
    // A null input returns null instead of throwing, and the caller skips that hit.
    if (jsonObject == null) {
      return null;
    }

    // For missing keys, optString yields an empty string and optLong yields 0, so absent fields
    // come through as those defaults.
    String name = jsonObject.optString("name");
    String primary_name = jsonObject.optString("primary_name");
    Long entity_id = jsonObject.optLong("entity_id");
    Long result_count = jsonObject.optLong("result_count");
    String sub_type = jsonObject.optString("sub_type");
    String search_json = jsonObject.optString("search_json");
    String primary_search_json = jsonObject.optString("primary_search_json");
    String objectID = jsonObject.optString("objectID");
    String type = jsonObject.optString("type");

    if (name == null || objectID == null || type == null || entity_id ==null ||result_count == null || sub_type == null || search_json == null) {
      return null;
    }

    return new PeopleSearch(name, primary_name, objectID, type, sub_type,entity_id, search_json, primary_search_json, result_count);

  }

}
