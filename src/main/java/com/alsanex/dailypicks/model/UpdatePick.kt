/*
 * Gson maps four nullable integers to the JSON keys named in the annotations.
 */
package com.alsanex.dailypicks.model

import com.google.gson.annotations.SerializedName

/**
 * Unset values stay null, which Gson omits by default when serializing.
 */
data class UpdatePick(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("status")
    var status:Int?=null,
    @SerializedName("user_contact_id")
    var user_contact_id:Int?=null,
    @SerializedName("daily_pick_source")
    var daily_pick_source:Int?=null
)
