/*
 * Gson fills each field from its annotated JSON key, and absent keys stay null.
 */
package com.alsanex.referal

import com.google.gson.annotations.SerializedName
import java.util.LinkedHashMap

/**
 * LinkedHashMap keeps the slab entries in the order they are read.
 */
data class ReferalResponse (

    @SerializedName("summary")
    val summary: Summary? = null,
    @SerializedName("min_weekly_referral")
    val minWeeklyReferral: Int? = null,
    @SerializedName("slabs")
    val slabs: LinkedHashMap<String, Int>? = null

)
