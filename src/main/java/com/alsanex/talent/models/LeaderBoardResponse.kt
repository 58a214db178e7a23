/*
 * Wraps the leader board list of profiles that Gson reads from JSON.
 */
package com.alsanex.talent.models

import com.google.gson.annotations.SerializedName
import com.alsanex.gson_models.profile.Profile
import java.util.ArrayList

data class LeaderBoardResponse(
    @SerializedName("leader_board")
    val userList: ArrayList<Profile>
)
