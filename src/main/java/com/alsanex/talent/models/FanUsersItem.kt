/*
 * Gson-mapped user record that combines profile details, talent totals, favourite flags and a
 * nested list of ComplimentsItem entries.
 */
package com.alsanex.talent.models

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable with a null default, so a missing JSON key leaves it null. Only title
 * is var, so it alone can be reassigned after parsing.
 */
data class FanUsersItem(
	@SerializedName("talent_compliments")
	val talentCompliments: Int? = null,
	@SerializedName("talent_listens")
	val talentListens: Int? = null,
	@SerializedName("gender")
	val gender: String? = null,
	@SerializedName("compliments")
	val compliments: List<ComplimentsItem>? = null,
	@SerializedName("title")
	var title: String? = null,
	@SerializedName("user_id")
	val userId: Int? = null,
	@SerializedName("user_name")
	val userName: String? = null,
	@SerializedName("talent_count")
	val talentCount: Int? = null,
	@SerializedName("favouriting_you")
	val favouritingYou: Boolean? = null,
	@SerializedName("profile_pic")
	val profilePic: String? = null,
	@SerializedName("user_location")
	val userLocation: String? = null,
	@SerializedName("favourite")
	val favourite: Boolean? = null,
	@SerializedName("talent_likes")
	val talentLikes: Int? = null
)
