/*
 * Maps a JSON response carrying up to three summary objects; any object absent from the JSON stays
 * null.
 */
package com.alsanex.dailypicks.model

import com.google.gson.annotations.SerializedName

data class DailyPicksSummaryResponse(@SerializedName("dp_summary") val dpSummary: DpSummary? = null,
                            @SerializedName("mtc_summary") val mtcSummary: MtcSummary? = null,
                            @SerializedName("hi5_recd_summary") val hi5RecdSummary: Hi5RecdSummary? = null)
