/*
 * Gson model for one template: id, emoji, message, detail, priority, status, an updated_at Long,
 * and counters for active users and calls started, missed and acd.
 */
package com.alsanex.gson_models.talkbuddies

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field is nullable and defaults to null. Equality and copy therefore cover all eleven
 * fields, including null ones.
 */
data class Template(

        @field:SerializedName("active_users")
        val activeUsers: Int? = null,

        @field:SerializedName("emoji")
        val emoji: String? = null,

        @field:SerializedName("updated_at")
        val updatedAt: Long? = null,

        @field:SerializedName("id")
        val id: Int? = null,

        @field:SerializedName("message")
        val message: String? = null,

        @field:SerializedName("detail")
        val detail: String? = null,

        @field:SerializedName("calls_started")
        val callsStarted: Int? = null,

        @field:SerializedName("priority")
        val priority: Int? = null,

        @field:SerializedName("calls_acd")
        val callsAcd: Int? = null,

        @field:SerializedName("calls_missed")
        val callsMissed: Int? = null,

        @field:SerializedName("status")
        val status: Int? = null

) : Serializable
