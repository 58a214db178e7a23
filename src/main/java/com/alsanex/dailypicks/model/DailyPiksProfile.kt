/*
 * Maps one profile entry from JSON: ids, an embedded UserInfo, an effective date held as a Long,
 * and a status code, all Serializable as one value.
 */
package com.alsanex.dailypicks.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Property connectUserid reads the key connect_user_id; all properties are read-only and null when
 * missing.
 */
data class DailyPiksProfile(@SerializedName("user_id") val userId: Int? = null,
                            @SerializedName("user_info") val userInfo: UserInfo? = null,
                            @SerializedName("effective_date") val effectiveDate: Long? = null,
                            @SerializedName("id") val id: Int? = null,
                            @SerializedName("connect_user_id") val connectUserid: Int? = null,
                            @SerializedName("recommend_user_id") val recommendUserId: Int? = null,
                            @SerializedName("status") val status: Int? = null) : Serializable
