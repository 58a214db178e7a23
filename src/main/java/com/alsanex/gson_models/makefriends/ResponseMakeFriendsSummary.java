/*
 * Wraps the object found under the JSON key summary, giving callers one SummaryMakeFriends
 * together with a speech-analysis flag that is kept on this wrapper rather than inside the
 * summary.
 */
package com.alsanex.gson_models.makefriends;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseMakeFriendsSummary implements Serializable {

    @Expose
    @SerializedName("summary")
    private SummaryMakeFriends summaryMakeFriends;
    boolean isSpeechAnalysisTurnedOn;

    public SummaryMakeFriends getSummaryMakeFriends() {
        return summaryMakeFriends;
    }

    public boolean isSpeechAnalysisTurnedOn() {
        return isSpeechAnalysisTurnedOn;
    }

    public void setSpeechAnalysisTurnedOn(boolean speechAnalysisTurnedOn) {
        isSpeechAnalysisTurnedOn = speechAnalysisTurnedOn;
    }

    public void setSummaryMakeFriends(SummaryMakeFriends summaryMakeFriends) {
        this.summaryMakeFriends = summaryMakeFriends;
    }
}
