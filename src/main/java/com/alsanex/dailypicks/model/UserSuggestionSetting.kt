/*
 * Gson model for a user's suggestion settings. Every field is nullable and defaults to null, so a
 * JSON key that is absent or null leaves its field null; countries maps to a list of Country
 * objects.
 */
package com.alsanex.dailypicks.model

import com.google.gson.annotations.SerializedName
import com.alsanex.gson_models.location.Country

data class UserSuggestionSetting (
    @SerializedName("updated_at")
    var updatedAt: Long? = null,

    @SerializedName("gender")
    var gender: Int? = null,

    @SerializedName("user_id")
    var userId: Int? = null,

    @SerializedName("level")
    var level: String? = null,

    @SerializedName("created_at")
    var createdAt: Long? = null,

    @SerializedName("countries")
    var countries: List<Country>? = null,

    @SerializedName("is_show")
    var isShow: Boolean? = null
)
