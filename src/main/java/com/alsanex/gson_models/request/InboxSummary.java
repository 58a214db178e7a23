/*
 * Gson model with two integer counts read from chat_enabled_count and sent_request_count; a key
 * missing from the JSON leaves its count at 0.
 */
package com.alsanex.gson_models.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InboxSummary {
    @SerializedName("chat_enabled_count")
    @Expose
    public int chat_enabled_count;

    @SerializedName("sent_request_count")
    @Expose
    public int sent_request_count;

}
