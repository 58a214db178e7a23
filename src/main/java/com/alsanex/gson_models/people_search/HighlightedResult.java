/*
 * Wraps a single result object together with highlights keyed by attribute name, so callers can
 * fetch the highlight for a given field alongside the result.
 */
package com.alsanex.gson_models.people_search;

import java.util.HashMap;
import java.util.Map;

  public class HighlightedResult<T> {
  private T result;

   /**
    * One entry per attribute. Adding the same attribute again replaces the earlier highlight, and
    * getHighlight returns null for an attribute never added.
    */
   private Map<String, Highlight> highlights = new HashMap<>();

   public HighlightedResult(T result) {
     this.result = result;
   }

   public void addHighlight(String attribute, Highlight highlight) {
     highlights.put(attribute, highlight);
   }

   public Highlight getHighlight(String attribute) {
     return highlights.get(attribute);
   }

   public T getResult() {
     return result;
   }
}
