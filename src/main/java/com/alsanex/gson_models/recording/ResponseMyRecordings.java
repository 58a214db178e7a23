/*
 * Wraps the recording list read from the user_call_recordings key; the list is null when that key
 * is absent, so check before iterating.
 */
package com.alsanex.gson_models.recording;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseMyRecordings {
    @SerializedName("user_call_recordings")
    @Expose
    private List<UserCallRecording> userCallRecordings = null;

    public List<UserCallRecording> getUserCallRecordings() {
        return this.userCallRecordings;
    }

    public void setUserCallRecordings(List<UserCallRecording> userCallRecordings) {
        this.userCallRecordings = userCallRecordings;
    }
}
