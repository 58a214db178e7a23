/*
 * Carries a call id, counter-party id, language id and an acceptance flag as a Gson-mapped,
 * Serializable request body, with every id held as a String.
 */
package com.alsanex.gson_models.recording;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RecordingRequest implements Serializable {
    @Expose
    @SerializedName("call_id")
    private String call_id;
    @Expose
    @SerializedName("counter_party_id")
    private String counter_party_id;
    /**
     * A boxed Boolean allows three states: true, false and null when unset. Gson leaves null
     * fields out of its output by default.
     */
    @Expose
    @SerializedName("is_accepted")
    private Boolean is_accepted;
    @Expose
    @SerializedName("language_id")
    private String language_id;

    public String getCall_id() {
        return this.call_id;
    }

    public String getCounter_party_id() {
        return this.counter_party_id;
    }

    public String getLanguage_id() {
        return this.language_id;
    }

    /**
     * Returns the boxed value, so assigning it to a boolean throws NullPointerException while
     * is_accepted is null.
     */
    public Boolean isIs_accepted() {
        return this.is_accepted;
    }

    public void setCall_id(String call_id) {
        this.call_id = call_id;
    }

    public void setCounter_party_id(String counter_party_id) {
        this.counter_party_id = counter_party_id;
    }

    public void setIs_accepted(Boolean is_accepted) {
        this.is_accepted = is_accepted;
    }

    public void setLanguage_id(String language_id) {
        this.language_id = language_id;
    }
}
