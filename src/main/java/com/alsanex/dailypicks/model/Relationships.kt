/*
 * Carries nullable relationship flags read by Gson, so null means the key was absent or null
 * rather than false; several flags pair with a matching back variant.
 */
package com.alsanex.dailypicks.model

import com.google.gson.annotations.SerializedName

data class Relationships(
    @SerializedName("is_blocked") val isBlocked: Boolean? = null,
    @SerializedName("is_favorite") val isFavorite: Boolean? = null,
    @SerializedName("blocked_back") val blockedBack: Boolean? = null,
    @SerializedName("can_chat") val canChat: Boolean? = null,
    @SerializedName("favorite_back") val favoriteBack: Boolean? = null,
    @SerializedName("is_canchat") val isCanchat: Boolean? = null,
    @SerializedName("canchat_back") val canchatBack: Boolean? = null
)
