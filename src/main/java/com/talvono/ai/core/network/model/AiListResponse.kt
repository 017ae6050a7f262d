package com.talvono.ai.core.network.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * The server's answer for a page of a list (chats or messages): code 0 is success, msg its
 * message, data the page's rows (ChatResponse or MessageResponse).
 */
@Keep
@JsonClass(generateAdapter = true)
data class AiListResponse<T>(
    val code: Int,
    val msg: String = "",
    val data: List<T>? = null,
    val pageInfo: PageInfoResponse? = null,
)
