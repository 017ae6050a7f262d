package com.talvono.ai.core.network.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * The server's answer for a page of a list (chats or messages): code 0 is success, msg its
 * message, data the page's rows as the server sends them.
 */
@Keep
@JsonClass(generateAdapter = true)
data class AiListResponse(
    val code: Int,
    val msg: String = "",
    val data: List<Map<String, Any?>>? = null,
    val pageInfo: PageInfoResponse? = null,
)
