/*
 * Describes one plan on offer, mapped from JSON by Gson with every property nullable.
 */
package com.alsanex.dailypicks.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * isPromo is a nullable Boolean, so null is a third case beside true and false; duration stays an
 * unparsed string.
 */
data class SubscriptionPlansItem(

	@field:SerializedName("duration")
	val duration: String? = null,

	@field:SerializedName("plan_type")
	val planType: Int? = null,

	@field:SerializedName("promo_credits")
	val promoCredits: Int? = null,

	@field:SerializedName("discounted_credits")
	val discountedCredits: Int? = null,

	@field:SerializedName("promo_message")
	val promoMessage: String? = null,

	@field:SerializedName("is_promo")
	val isPromo: Boolean? = null
) : Serializable
