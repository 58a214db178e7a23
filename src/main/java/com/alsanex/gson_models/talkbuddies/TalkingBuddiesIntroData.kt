/*
 * Gson model for one intro item: a title, a description and an Int image value.
 */
package com.alsanex.gson_models.talkbuddies

import com.google.gson.annotations.SerializedName

data class TalkingBuddiesIntroData(

	@SerializedName("title")
	val title: String? = null,

	@SerializedName("desc")
	val desc: String? = null,

	@SerializedName("image")
	val image: Int? = null
)
