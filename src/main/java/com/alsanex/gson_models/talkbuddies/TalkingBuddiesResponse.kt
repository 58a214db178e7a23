/*
 * Gson model for the talking-buddies list response: contacts under "list" and optional summaries
 * for hi5 received and mtc.
 */
package com.alsanex.gson_models.talkbuddies

import com.google.gson.annotations.SerializedName
import com.alsanex.dailypicks.model.Hi5RecdSummary
import com.alsanex.dailypicks.model.MtcSummary

/**
 * userContactList is non-null in Kotlin, but Gson's reflection does not enforce this, so a missing
 * "list" key can still leave it null.
 */
data class TalkingBuddiesResponse(

	@field:SerializedName("list")
	val userContactList: ArrayList<UserContact>,

	@field:SerializedName("hi5_recd_summary")
	val hi5RecdSummary: Hi5RecdSummary? = null,

	@field:SerializedName("mtc_summary")
	val mtcSummary: MtcSummary? = null
)
