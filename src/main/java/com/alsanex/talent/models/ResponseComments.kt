/*
 * Carries either a list under "comments" or a single item under "comment", and any absent key
 * stays null.
 */
package com.alsanex.talent.models

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class ResponseComments(
    @SerializedName("comments")
    val itemComments: ArrayList<ItemComment>? = null,
    @SerializedName("comment")
    val itemComment: ItemComment? = null
)
