/*
 * Holds the daily picks summary that Gson fills from JSON by the serialized names, alongside swipe
 * counters and a voice-intro flag kept as local state.
 */
package com.alsanex.dailypicks.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * All parameters have defaults, so JSON keys that are missing keep them; the three unannotated
 * fields match keys by their own names.
 */
data class DpSummary(
    @SerializedName("today_hi5_count") var todayHi5Count: Int? = 0,
    @SerializedName("subscription_plans") val subscriptionPlans: List<SubscriptionPlansItem>? = null,
    @SerializedName("time_remaining_secs") val timeRemainingSecs: Long = 0,
    @SerializedName("profiles") val profiles: List<DailyPiksProfile>? = null,
    @SerializedName("max_hi5") val maxHi5: Int? = 0,
    @SerializedName("subscribed_plan") val subscribedPlan: SubscribedPlan? = null,
    @SerializedName("selected_plan") var selectedPlan: SubscriptionPlansItem? = null,
    @SerializedName("current_preferences") var currentPreferences: CurrentPreferences? = null,
    @SerializedName("intro_audio_url") var audioUrl: String? = null,
    var cardSwipesCount: Int = 0,
    var cardSwipeHiCount: Int = 0,
    var isVoiceIntroPlaying: Boolean = false,
) : Serializable
