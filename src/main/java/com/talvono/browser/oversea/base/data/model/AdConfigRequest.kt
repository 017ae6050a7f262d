/*
 * Five string fields serialized by Moshi; udid alone may be null or absent in JSON.
 */
package com.talvono.browser.oversea.base.data.model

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
