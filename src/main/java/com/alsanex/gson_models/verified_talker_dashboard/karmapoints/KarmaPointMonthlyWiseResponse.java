/*
 * Wraps the array that Gson reads from the hyphenated key karma-userTalkingPointsLedger. The field
 * stays null when that key is absent, and both the getter and the setter pass the list itself, not
 * a copy.
 */
package com.alsanex.gson_models.verified_talker_dashboard.karmapoints;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class KarmaPointMonthlyWiseResponse {

    @SerializedName("karma-userTalkingPointsLedger")
    List<KarmaPointMonthlyWiseList> karmaPointMonthlyWiseLists;

    public List<KarmaPointMonthlyWiseList> getKarmaPointMonthlyWiseLists() {
        return karmaPointMonthlyWiseLists;
    }

    public void setKarmaPointMonthlyWiseLists(List<KarmaPointMonthlyWiseList> karmaPointMonthlyWiseLists) {
        this.karmaPointMonthlyWiseLists = karmaPointMonthlyWiseLists;
    }
}
