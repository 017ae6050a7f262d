/*
 * Parsed upload result: chat and user IDs, read from the JSON keys chat and user, plus the
 * uploaded file URLs.
 */
package com.talvono.ai.core.network.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class UploadFileResponse(
    @Json(name = "chat")
    val conversationId: String,

    @Json(name = "user")
    val userId: String,

    val fileUrls: List<String>
)
