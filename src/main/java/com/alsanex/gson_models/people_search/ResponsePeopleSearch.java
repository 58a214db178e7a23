/*
 * Gson model of a people-search reply: the request parameters under "search_param" and the
 * matching results under "search_result".
 */
package com.alsanex.gson_models.people_search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponsePeopleSearch implements Serializable {


    /**
     * Remains null when the key is absent from the JSON, so callers must null-check it as well as
     * searchResult.
     */
    @Expose
    @SerializedName("search_param")
    private RequestPeopleSearch searchParam = null;

    @Expose
    @SerializedName("search_result")
    private ArrayList<SearchResult> searchResult = null;

    public RequestPeopleSearch getSearchParam() {
        return searchParam;
    }

    public ArrayList<SearchResult> getSearchResult() {
        return searchResult;
    }

    public void setSearchParam(RequestPeopleSearch searchParam) {
        this.searchParam = searchParam;
    }

    public void setSearchResult(ArrayList<SearchResult> searchResult) {
        this.searchResult = searchResult;
    }
}
