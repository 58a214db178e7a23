/*
 * Converts a JSON search response into a list of HighlightedResult<PeopleSearch>. For each element
 * of "hits" it parses the entry with PeopleSearchJsonParser, then reads the highlighted title from
 * "_highlightResult". The ispage flag picks either the "primary_name" or the "name" field for both
 * the lookup and the stored highlight key.
 */
package com.alsanex.gson_models.people_search;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchResultsJsonParser {

  private PeopleSearchJsonParser peopleSearchParser;

  public SearchResultsJsonParser() {
    peopleSearchParser = new PeopleSearchJsonParser();
  }

  // Transforms a JSONObject into a List of highlighted PeopleSearch results
  public List<HighlightedResult<PeopleSearch>> parseResults(JSONObject jsonObject, boolean ispage) {
    // A null input or a missing "hits" array returns null. If every hit is skipped, the result is
    // an empty list instead.
    if (jsonObject == null) {
      return null;
    }

    List<HighlightedResult<PeopleSearch>> peopleSearchList = new ArrayList<>();

    JSONArray hits = jsonObject.optJSONArray("hits");
    if (hits == null) {
      return null;
    }

    for (int i = 0; i < hits.length(); i++) {
      JSONObject jsonResult = hits.optJSONObject(i);

      if (jsonResult == null) {
        continue;
      }

      // 1. Parse search entry
      PeopleSearch search = peopleSearchParser.parse(jsonResult);
      // Entries that fail any step are dropped quietly, so the output can be shorter than
      // hits.length().
      if (search == null) {
        continue;
      }

      // 2. Parse highlight result
      JSONObject highlightResult = jsonResult.optJSONObject("_highlightResult");
      if (highlightResult == null) {
        continue;
      }

      JSONObject highlightTitleJSONObj;
      // The same flag must decide both this lookup and the key passed to addHighlight below.
      // Otherwise getHighlight would look under the wrong attribute.
      if (ispage)
        highlightTitleJSONObj = highlightResult.optJSONObject("primary_name");
      else
        highlightTitleJSONObj = highlightResult.optJSONObject("name");

      if (highlightTitleJSONObj == null)
        continue;


      // highlighted title
      String highlightTitle = highlightTitleJSONObj.optString("value", null);
      if (highlightTitle == null)
        continue;


      HighlightedResult<PeopleSearch> highlightedSearch = new HighlightedResult<>(search);
      // Callers must ask getHighlight for "primary_name" when ispage was true, and for "name" when
      // it was false.
      if (ispage)
        highlightedSearch.addHighlight("primary_name", new Highlight("primary_name", highlightTitle));
      else
        highlightedSearch.addHighlight("name", new Highlight("name", highlightTitle));

      peopleSearchList.add(highlightedSearch);

    }

    return peopleSearchList;

    }

}
