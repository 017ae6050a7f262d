/*
 * Pairs a status code with an AdWhiteList that is null when the JSON omits it.
 */
package com.talvono.ai.core.network.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class AdWhiteListResponse(
    val code: Int,
    val data: AdWhiteList?
)
