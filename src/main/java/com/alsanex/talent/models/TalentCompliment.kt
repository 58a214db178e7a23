/*
 * Holds one activity entry from JSON, where Gson fills name from user_name, comment from
 * comment_text and the rest from matching keys.
 */
package com.alsanex.talent.models

import com.google.gson.annotations.SerializedName

data class TalentCompliment(
        @SerializedName("user_name")
        var name: String? = null,
        @SerializedName("type")
        var type: Int? = null,
        @SerializedName("comment_text")
        var comment: String? = null,
        @SerializedName("compliment_id")
        var compliment_id: Int? = null
)
