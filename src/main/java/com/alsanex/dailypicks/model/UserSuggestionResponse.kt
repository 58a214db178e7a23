/*
 * Gson response holding two suggested-user lists, contact profiles and a count.
 */
package com.alsanex.dailypicks.model

import com.google.gson.annotations.SerializedName

/**
 * The key "summary" fills list, while the key "list" fills listOfSuggestedUser.
 */
data class UserSuggestionResponse(

    @SerializedName("summary")
    val list: List<SuggestedUser>? = null,

    @SerializedName("list")
    val listOfSuggestedUser: List<SuggestedUser>? = null,


    @SerializedName("user_contacts")
    val mtcProfiles: List<DailyPiksProfile>? = null,

    @SerializedName("count")
    val count: Int? = null

)
