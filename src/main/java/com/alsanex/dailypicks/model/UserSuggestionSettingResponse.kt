/*
 * Gson wrapper that maps the "preferences" JSON key to a CurrentPreferences object.
 */
package com.alsanex.dailypicks.model

import com.google.gson.annotations.SerializedName

data class UserSuggestionSettingResponse (
    @SerializedName("preferences")
    var userSuggestionSetting: CurrentPreferences? = null
)
