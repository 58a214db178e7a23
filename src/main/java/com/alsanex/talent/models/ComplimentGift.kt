/*
 * Gson-mapped record of one compliment gift. Every field is nullable and stays null when its JSON
 * key is missing.
 */
package com.alsanex.talent.models

import com.google.gson.annotations.SerializedName

/**
 * The JSON key credits is read into the singular property credit.
 */
data class ComplimentGift(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("credits")
    val credit: Int? = null,
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("talent_id")
    var talent_id: Int? = null,
    @SerializedName("compliment_id")
    var compliment_id: Int? = null,

)
