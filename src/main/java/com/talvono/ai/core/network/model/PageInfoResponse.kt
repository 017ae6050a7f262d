/*
 * Paging totals: the JSON key pages fills pageTotal, kept apart from the total count.
 */
package com.talvono.ai.core.network.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class PageInfoResponse(
    @Json(name = "pages")
    val pageTotal: Int,
    val total: Int
)
