/*
 * Request body for sending a chat message, serialized by a Moshi-generated adapter that maps
 * several Kotlin property names to the server's JSON keys.
 */
package com.talvono.ai.core.network.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class SendMessageRequest(
    @Json(name = "displayName")
    val conversationTitle: String?,

    @Json(name = "chat")
    val conversationId: String?,

    val text: String,

    val fileList: List<String>,

    @Json(name = "isRegenerated")
    val reAnswer: Boolean,

    val choiceExtra: String? = null,
)
