/*
 * Carries per-user referral counts and a weekly rank, which Gson reads from snake_case JSON keys;
 * every field is nullable.
 */
package com.alsanex.referal

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter defaults to null, so partial JSON still builds an instance.
 */
data class Summary (

    @SerializedName("weekly_period")
    val weeklyPeriod: String? = null,
    @SerializedName("user_id")
    val userId: Int? = null,
    @SerializedName("weekly_referrals")
    val weeklyReferrals: Int? = null,
    @SerializedName("tp_eligible")
    val tp_eligible: Int? = null,
    @SerializedName("total_referrals")
    val totalReferrals: Int? = null,
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("weekly_rank")
    val weeklyRank: Int? = null
)
