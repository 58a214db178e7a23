/*
 * Gson model for a suggestions response: a UserContact list under "list" and a total under
 * "count".
 */
package com.alsanex.gson_models.talkbuddies

import com.google.gson.annotations.SerializedName

data class MTCSuggestionsResponse(

    @field:SerializedName("list")
    val userContactList: ArrayList<UserContact>?=null,

    @field:SerializedName("count")
    val count: Int?=null
)
