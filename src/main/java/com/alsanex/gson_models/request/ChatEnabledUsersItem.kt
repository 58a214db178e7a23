/*
 * Gson model for one chat-enabled user entry. Each property maps to the JSON key named in its
 * SerializedName, and displayLanguage uses that exact camelCase key. Every field is nullable and
 * stays null when its key is missing from the JSON.
 */
package com.alsanex.gson_models.request

import com.google.gson.annotations.SerializedName

data class ChatEnabledUsersItem(

	@field:SerializedName("display_location")
	val displayLocation: String? = null,

	@field:SerializedName("user_id")
	val userId: Int? = null,

	@field:SerializedName("level")
	val level: Int? = null,

	@field:SerializedName("name")
	val name: String? = null,

	@field:SerializedName("profile_pic")
	val profilePic: String? = null,

	@field:SerializedName("can_chat")
	val canChat: Boolean? = null,

	@field:SerializedName("displayLanguage")
	val displayLanguage: String? = null,

	@field:SerializedName("alsanex_id")
	val alsanexId: String? = null,

	@field:SerializedName("chat_id")
	val chatId: String? = null
)
