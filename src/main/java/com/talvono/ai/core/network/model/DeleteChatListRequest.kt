/*
 * Moshi serializes this into a JSON object whose names array carries the given conversation IDs in
 * list order.
 */
package com.talvono.ai.core.network.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class DeleteChatListRequest(
    @Json(name = "names")
    val conversationIdList: List<String>
)
