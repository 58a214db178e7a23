/*
 * Maps the object under DailyPickDetailResponse's details key, with the same ids, user info, date
 * and status as DailyPiksProfile, plus source but no connect_user_id.
 */
package com.alsanex.dailypicks.model

import com.google.gson.annotations.SerializedName

/**
 * Unlike DailyPiksProfile, this class is not Serializable.
 */
data class Details(@SerializedName("user_id") val userId: Int? = null,
                   @SerializedName("source") val source: Int? = null,
                   @SerializedName("user_info") val userInfo: UserInfo? = null,
                   @SerializedName("effective_date") val effectiveDate: Long? = null,
                   @SerializedName("id") val id: Int? = null,
                   @SerializedName("recommend_user_id") val recommendUserId: Int? = null,
                   @SerializedName("status") val status: Int? = null)
