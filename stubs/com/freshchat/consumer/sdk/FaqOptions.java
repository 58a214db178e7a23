// Stand-in for the Freshchat SDK FaqOptions (freshchat-android not served).
package com.freshchat.consumer.sdk;

import java.util.ArrayList;
import java.util.List;

public class FaqOptions {
    public enum FilterType {
        ARTICLE,
        CATEGORY
    }

    private boolean showFaqCategoriesAsGrid = true;
    private boolean showContactUsOnFaqScreens = true;
    private boolean showContactUsOnFaqNotHelpful = true;
    private List<String> tags = new ArrayList<>();
    private String filteredViewTitle;
    private FilterType filterType = FilterType.ARTICLE;

    public FaqOptions showFaqCategoriesAsGrid(boolean showFaqCategoriesAsGrid) {
        this.showFaqCategoriesAsGrid = showFaqCategoriesAsGrid;
        return this;
    }

    public FaqOptions showContactUsOnFaqScreens(boolean showContactUsOnFaqScreens) {
        this.showContactUsOnFaqScreens = showContactUsOnFaqScreens;
        return this;
    }

    public FaqOptions showContactUsOnFaqNotHelpful(boolean showContactUsOnFaqNotHelpful) {
        this.showContactUsOnFaqNotHelpful = showContactUsOnFaqNotHelpful;
        return this;
    }

    public boolean shouldShowContactUsOnFaqScreens() {
        return showContactUsOnFaqScreens;
    }

    public FaqOptions filterByTags(List<String> tags, String filteredViewTitle, FilterType filterType) {
        this.tags = tags != null ? new ArrayList<>(tags) : new ArrayList<String>();
        this.filteredViewTitle = filteredViewTitle;
        this.filterType = filterType;
        return this;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getFilteredViewTitle() {
        return filteredViewTitle;
    }
}
