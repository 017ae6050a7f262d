/*
 * Decodes one chat conversation from JSON through a Moshi-generated adapter, mapping the keys
 * name, displayName and user onto renamed properties.
 */
package com.talvono.ai.core.network.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * All fields are non-null without defaults, so a missing or null key fails parsing, and the Date
 * fields need a Date adapter registered with Moshi.
 */
@Keep
@JsonClass(generateAdapter = true)
data class ChatResponse(
    val owner: String,
    @Json(name = "name")
    val conversationId: String,
    val createdTime: Date,
    val updatedTime: Date,
    val organization: String,
    @Json(name = "displayName")
    val conversationTitle: String,
    val store: String,
    val category: String,
    val type: String,
    @Json(name = "user")
    val userId: String,
    val user1: String,
    val user2: String,
    val clientIp: String,
    val userAgent: String,
    val clientIpDesc: String,
    val userAgentDesc: String,
    val messageCount: Int,
    val tokenCount: Long,
    val price: Double,
    val currency: String,
    val isDeleted: Boolean
)
