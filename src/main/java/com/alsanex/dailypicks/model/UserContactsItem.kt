/*
 * Gson maps a JSON object's counts, talk time, ids, status and nested user_info object onto these
 * nullable properties.
 */
package com.alsanex.dailypicks.model

import com.google.gson.annotations.SerializedName

data class UserContactsItem(

	@field:SerializedName("user_id")
	val userId: Int? = null,

	@field:SerializedName("total_call")
	val totalCall: Int? = null,

	@field:SerializedName("total_talktime")
	val totalTalktime: Double? = null,

	@field:SerializedName("user_info")
	val userInfo: UserInfo? = null,

	@field:SerializedName("id")
	val id: Int? = null,

	@field:SerializedName("connect_user_id")
	val connectUserId: Int? = null,

	@field:SerializedName("status")
	val status: Int? = null
)
