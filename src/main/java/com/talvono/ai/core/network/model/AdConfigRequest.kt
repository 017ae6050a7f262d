/*
 * Groups identifying values for an ad-config request, converted by Moshi's generated adapter; only
 * udid may be null.
 */
package com.talvono.ai.core.network.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class AdConfigRequest(
    val cusNo: String,
    val channelName: String,
    val projectName: String,
    val packageName: String,
    val udid: String?
)
