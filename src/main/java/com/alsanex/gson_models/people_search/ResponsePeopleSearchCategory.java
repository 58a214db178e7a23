/*
 * Gson model that wraps the list of SearchOption entries found under the "search_options" key.
 */
package com.alsanex.gson_models.people_search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponsePeopleSearchCategory {

    /**
     * Null, not empty, when the key is missing.
     */
    @SerializedName("search_options")
    @Expose
    private List<SearchOption> searchOptions = null;

    public List<SearchOption> getSearchOptions() {
        return searchOptions;
    }

    public void setSearchOptions(List<SearchOption> searchOptions) {
        this.searchOptions = searchOptions;
    }

}
