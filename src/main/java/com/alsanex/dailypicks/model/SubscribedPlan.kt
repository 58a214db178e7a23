/*
 * Holds one subscription record parsed by Gson, binding each property to its JSON key through a
 * field-level SerializedName.
 */
package com.alsanex.dailypicks.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Nesting under subscribed_plan reuses this same type, so a record can wrap another; every field
 * defaults to null, as does any missing key.
 */
data class SubscribedPlan(

	@field:SerializedName("subscribed_plan")
	val subscribedPlan: SubscribedPlan? = null,

	@field:SerializedName("createdAt")
	val createdAt: Long? = null,

	@field:SerializedName("plan_type")
	val planType: Int? = null,

	@field:SerializedName("user_id")
	val userId: Int? = null,

	@field:SerializedName("credits")
	val credits: Int? = null,

	@field:SerializedName("valid_to")
	val validTo: Long? = null,

	@field:SerializedName("valid_from")
	val validFrom: Long? = null,

	@field:SerializedName("id")
	val id: Int? = null,

	@field:SerializedName("remaining_credits")
	val remainingCredits: Int? = null,

	@field:SerializedName("plan_id")
	val planId: Int? = null,

	@field:SerializedName("updatedAt")
	val updatedAt: Long? = null,

	@field:SerializedName("status")
	val status: Int? = null
) : Serializable
