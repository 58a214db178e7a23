/*
 * Wraps the contact profiles under the user_contacts key with a count, and both stay null when
 * absent.
 */
package com.alsanex.dailypicks.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MtcSummary(
    @SerializedName("user_contacts")
    val mtcProfiles: List<DailyPiksProfile>? = null,
    @SerializedName("count")
    val count: Int? = null
) : Serializable
