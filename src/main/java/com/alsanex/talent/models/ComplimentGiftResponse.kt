/*
 * Wraps the single gift that a response carries under its compliment key.
 */
package com.alsanex.talent.models

import com.google.gson.annotations.SerializedName

data class ComplimentGiftResponse(
    @SerializedName("compliment")
    var complimentGift: ComplimentGift? = null,
)
