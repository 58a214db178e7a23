/*
 * Holds one autosuggest entry as Gson reads it from JSON, each field filled from the key in its
 * @SerializedName annotation; ResponseHashtag collects these under the "suggestions" key. The
 * getters and setters only read and write the fields, with no checks.
 */
package com.alsanex.gson_models.hashtag;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HotTopicAutosuggestResult {
    /**
     * Numeric fields are Integer rather than int, so a key missing from the JSON leaves them null,
     * and unboxing one into an int then throws NullPointerException.
     */
    @SerializedName("category")
    @Expose
    private Integer category;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("hot_topic_id")
    @Expose
    private Integer hotTopicId;
    @SerializedName("number_of_topics")
    @Expose
    private Integer numberOfTopics;
    /**
     * ref is stored and returned exactly as received; nothing in this class reads or checks it.
     */
    @SerializedName("ref")
    @Expose
    private String ref;
    @SerializedName("tag_id")
    @Expose
    private Integer tagId;
    @SerializedName("tag_name")
    @Expose
    private String tagName;
    @SerializedName("title")
    @Expose
    private String title;

    public Integer getCategory() {
        return category;
    }

    public String getDescription() {
        return description;
    }

    public Integer getHotTopicId() {
        return hotTopicId;
    }

    public Integer getNumberOfTopics() {
        return numberOfTopics;
    }

    public String getRef() {
        return ref;
    }

    public Integer getTagId() {
        return tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public String getTitle() {
        return title;
    }

    public void setCategory(Integer category) {
        this.category = category;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHotTopicId(Integer hotTopicId) {
        this.hotTopicId = hotTopicId;
    }

    public void setNumberOfTopics(Integer numberOfTopics) {
        this.numberOfTopics = numberOfTopics;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }

    public void setTagId(Integer tagId) {
        this.tagId = tagId;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
