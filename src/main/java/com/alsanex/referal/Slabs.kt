/*
 * Binds a JSON object with five fixed string keys, each mapped through @SerializedName to a
 * nullable Int field; Serializable allows Java serialization.
 */
package com.alsanex.referal

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Slabs (

    @SerializedName("1")
    val jsonMember1: Int? = null,

    @SerializedName(">50")
    val jsonMember50: Int? = null,

    @SerializedName("2-5")
    val jsonMember25: Int? = null,

    @SerializedName("6-20")
    val jsonMember620: Int? = null,

    @SerializedName("21-50")
    val jsonMember2150: Int? = null

):Serializable
