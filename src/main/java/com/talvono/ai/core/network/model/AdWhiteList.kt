/*
 * Wraps a nullable list of strings, parsed by Moshi's generated adapter.
 */
package com.talvono.ai.core.network.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class AdWhiteList(
    val whiteList: List<String>?
)
