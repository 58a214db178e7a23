/*
 * Wraps the "activity" array as compliments, which stays null when the key is absent.
 */
package com.alsanex.talent.models

import com.google.gson.annotations.SerializedName

data class TalentActivityResponse(
        @SerializedName("activity")
        var talentCompliments: List<TalentCompliment>? = null
)
