/*
 * Holds one comment on a talent entry as Gson reads it from JSON, with each property bound to the
 * snake_case or camelCase key named in its annotation.
 */
package com.alsanex.talent.models

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor that Gson uses; a
 * missing like_count stays 0, is_like stays false and the rest stay null.
 */
data class ItemComment(
        @SerializedName("title")
    var title: String? = null,

        @SerializedName("talent_user_id")
    var talentUserId: Int? = null,

        @SerializedName("createdAt")
    var createdAt: Long? = null,

        @SerializedName("like_count")
    var likeCount: Int = 0,

        @SerializedName("gender")
    var gender: String? = null,

        @SerializedName("user_id")
    var userId: Int? = null,

        @SerializedName("is_like")
    var isLike: Boolean = false,

        @SerializedName("profile_pic")
    var profilePic: String? = null,

        @SerializedName("name")
    var name: String? = null,

        @SerializedName("comment")
    var comment: String? = null,

        @SerializedName("id")
    var id: Int? = null,

        @SerializedName("compliment_id")
    var complimentId: Int? = null,

        @SerializedName("comment_id")
    var commentId: Int? = null,

        @SerializedName("talent_id")
    var talentId: Int? = null,

        @SerializedName("status")
    var status: Int? = null
)
