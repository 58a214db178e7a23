/*
 * Carries one suggested user as Gson reads it, with counts, credits and timestamps as nullable
 * numbers and a nested UserInfo under user_info.
 */
package com.alsanex.dailypicks.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Because the class is Serializable, Java serialization also writes the nested userInfo, so a
 * non-null UserInfo must itself be Serializable or the write throws NotSerializableException;
 * data-class equality compares that nested value too.
 */
data class SuggestedUser(

	@field:SerializedName("fav_count")
	val favCount: Int? = null,

	@field:SerializedName("user_id")
	val userId: Int? = null,

	@field:SerializedName("credits")
	val credits: Int? = null,

	@field:SerializedName("source")
	val source: Int? = null,

	@field:SerializedName("effective_date")
	val effectiveDate: Long? = null,

	@field:SerializedName("name")
	val name: String? = null,

	@field:SerializedName("profile_pic")
	val profilePic: String? = null,

	@field:SerializedName("location")
	val location: String? = null,

	@field:SerializedName("id")
	val id: Int? = null,

	@field:SerializedName("favoriting_count")
	val favoritingCount: Int? = null,

	@field:SerializedName("recommend_user_id")
	val recommendUserId: Int? = null,

	@field:SerializedName("status")
	val status: Int? = null,

	@field:SerializedName("intro_url")
	val introUrl: String? = null,

	@field:SerializedName("user_info")
	val userInfo: UserInfo? = null,

	@field:SerializedName("total_talktime")
	val totalTalktime: Int? = null,

	@field:SerializedName("total_call")
	val totalCall: Int? = null
) : Serializable
