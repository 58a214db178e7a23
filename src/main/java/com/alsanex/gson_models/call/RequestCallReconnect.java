/*
 * Reconnect request holding type, id and slot strings, the user id, a call source, a request id, a
 * version name, talk ids in both String and Long form, a search query id, a tag and a timestamp.
 * Gson maps each field to its annotated key, and the accessors only store and return values.
 */
package com.alsanex.gson_models.call;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class RequestCallReconnect {

    @SerializedName("type")
    @Expose
    private String type;

    /**
     * The id is a String here, while RequestCallRating keeps its "id" key as an int. The same key
     * therefore carries different JSON types across these models.
     */
    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("user_id")
    @Expose
    private String user_id;

    @SerializedName("slot")
    @Expose
    private String slot;

    /**
     * This is a primitive long, so it reads as 0 when the key is absent and is always written,
     * even when never set.
     */
    @SerializedName("timestamp")
    @Expose
    private long timestamp;

    @SerializedName("call_source")
    @Expose
    private String call_source;

    @SerializedName("request_id")
    @Expose
    private String request_id;

    @SerializedName("version_name")
    @Expose
    private String version_name;

    @SerializedName("talk_id")
    @Expose
    private String talk_id;

    /**
     * As in RequestCallGoLive, this Long sits beside the separate String "talk_id". It is null
     * when unset, and a default Gson then leaves it out.
     */
    @SerializedName("talk_id_long")
    @Expose
    private Long talk_id_long;

    /**
     * This is a boxed Long, so a payload without "search_query_id" leaves it null and a default
     * Gson omits it when writing.
     */
    @SerializedName("search_query_id")
    @Expose
    private Long searchQueryId;

    @SerializedName("tag")
    @Expose
    private String tag;

    public String getCall_source() {
        return call_source;
    }

    public String getId() {
        return id;
    }

    public String getRequest_id() {
        return request_id;
    }

    public Long getSearchQueryId() {
        return searchQueryId;
    }

    public String getSlot() {
        return slot;
    }

    public String getTag() {
        return tag;
    }

    public String getTalk_id() {
        return talk_id;
    }

    public Long getTalk_id_long() {
        return talk_id_long;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getType() {
        return type;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getVersion_name() {
        return version_name;
    }

    public void setCall_source(String call_source) {
        this.call_source = call_source;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRequest_id(String request_id) {
        this.request_id = request_id;
    }

    public void setSearchQueryId(Long searchQueryId) {
        this.searchQueryId = searchQueryId;
    }

    public void setSlot(String slot) {
        this.slot = slot;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTalk_id(String talk_id) {
        this.talk_id = talk_id;
    }

    /**
     * The setter's capital L differs from the getter's spelling. Gson reads and writes the field
     * directly, so the JSON key stays "talk_id_long" either way.
     */
    public void setTalk_id_Long(Long talk_id_long) {
        this.talk_id_long = talk_id_long;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setVersion_name(String version_name) {
        this.version_name = version_name;
    }
}
