/*
 * One compliment entry as Gson maps it: a count, credits and an id, each null when absent.
 */
package com.alsanex.talent.models

import com.google.gson.annotations.SerializedName

/**
 * The complimentId key is camelCase, unlike the snake_case keys used by the other models here.
 */
data class ComplimentsItem(
	@SerializedName("compliments")
	val compliments: Int? = null,
	@SerializedName("credits")
	val credits: Int? = null,
	@SerializedName("complimentId")
	val complimentId: Int? = null
)
