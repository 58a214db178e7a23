/*
 * Describes one user as parsed by Gson from JSON, each property bound to its snake_case key
 * through @SerializedName and left null when the key is absent. The class implements
 * java.io.Serializable, so Java serialization of an instance also requires every nested type it
 * holds to be serializable.
 */
package com.alsanex.dailypicks.model

import com.google.gson.annotations.SerializedName
import com.alsanex.about_me.model.AboutMe
import com.alsanex.gson_models.favorite.UserRelationship
import com.alsanex.gson_models.hottopic.AudioDetails
import com.alsanex.gson_models.profile.UserActivityAnalysis
import com.alsanex.gson_models.request.TalkRequest
import com.alsanex.gson_models.talent.TalentFeed
import com.alsanex.gson_models.talkbuddies.UserContact
import java.io.Serializable

/**
 * Because every constructor parameter has a default, Kotlin also emits a no-argument constructor,
 * which Gson can call so the null defaults apply. Properties declared var, such as unreadCount,
 * talkStatus and aboutMe, can be changed after parsing, and since equals and hashCode cover them,
 * such changes alter the instance's hash.
 */
data class UserInfo(
    @SerializedName("display_location")
    val displayLocation: String? = null,

    @SerializedName("user_activity_analysis")
    val userActivityAnalysis: UserActivityAnalysis? = null,

    @SerializedName("is_uninstalled")
    val isUninstalled: Boolean? = null,

    @SerializedName("level")
    val level: Int? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("profile_pic")
    val profilePic: String? = null,

    @SerializedName("uncompressed_profile_pic")
    val uncompressedProfilePic: String? = null,

    @SerializedName("talents")
    val talents: List<TalentFeed>? = null,

    @SerializedName("chat_id")
    val chatId: String? = null,

    @SerializedName("is_logout")
    val isLogout: Boolean? = null,

    @SerializedName("unread_count")
    var unreadCount: Int? = null,

    @SerializedName("intro_content")
    val audioDetails: AudioDetails? = null,

    @SerializedName("talk_status")
    var talkStatus: TalkRequest? = null,

    @SerializedName("relationships")
    var userRelationship: UserRelationship? = null,

    @SerializedName("gender")
    var gender: String? = null,

    @SerializedName("cbr_received")
    var cbr_received: Boolean? = null,

    @SerializedName("cbr_sent")
    var cbr_sent: Boolean? = null,

    @SerializedName("user_id")
    var user_id: Int? = null,

    @SerializedName("about_me")
    var aboutMe: AboutMe? = null,

    @SerializedName("cbr_received_at")
    var cbr_received_at: Long? = null,

    @SerializedName("user_contact")
    val userContact: UserContact? = null,
) : Serializable
