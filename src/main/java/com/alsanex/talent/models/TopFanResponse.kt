/*
 * Wraps the "fan_users" JSON array as a list of fan items.
 */
package com.alsanex.talent.models

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class TopFanResponse(
    @SerializedName("fan_users")
    val fanUsers: ArrayList<FanUsersItem>
)
