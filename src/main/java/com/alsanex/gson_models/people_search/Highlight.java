package com.alsanex.gson_models.people_search;

/**
 * The highlighted text of one attribute of a search result (e.g. "name").
 */
public class Highlight {
    private final String attribute;
    private final String highlightedValue;

    public Highlight(String attribute, String highlightedValue) {
        this.attribute = attribute;
        this.highlightedValue = highlightedValue;
    }
}
