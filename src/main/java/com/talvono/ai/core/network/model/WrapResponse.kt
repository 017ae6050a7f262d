/*
 * Holds one string body, serialized by a Moshi-generated adapter and kept through code shrinking.
 */
package com.talvono.ai.core.network.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class WrapResponse(val body: String)
