/*
 * JSON model pairing a suggestion's text with its isHit flag.
 */
package com.talvono.ai.core.network.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class Suggestion(
    val text: String,
    val isHit: Boolean,
)
