/*
 * Gson model pairing a list of chat-enabled user entries with their count. Any missing JSON field
 * stays null.
 */
package com.alsanex.gson_models.request

import com.google.gson.annotations.SerializedName

data class ChatEnabledUser(

	@field:SerializedName("chat_enabled_users")
	val chatEnabledUsers: List<ChatEnabledUsersItem?>? = null,

	@field:SerializedName("chat_enabled_count")
	val count: Int? = null
)
