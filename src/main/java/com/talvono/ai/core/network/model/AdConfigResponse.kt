/*
 * Pairs a status code with an optional list of AdConfig entries and an optional productClick
 * value.
 */
package com.talvono.ai.core.network.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class AdConfigResponse(
    val code: Int,
    val data: List<AdConfig>?,
    val productClick: Int?
)
