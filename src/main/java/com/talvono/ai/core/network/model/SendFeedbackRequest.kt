/*
 * Feedback request body; messageId is written as msgId, and category or content may be null.
 */
package com.talvono.ai.core.network.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class SendFeedbackRequest(
    @Json(name = "msgId")
    val messageId: String,
    val category: Int?,
    val content: String?
)
