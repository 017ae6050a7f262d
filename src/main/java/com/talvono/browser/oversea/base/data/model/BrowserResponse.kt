/*
 * Generic response envelope that pairs a numeric code and a message text with a typed data
 * payload.
 */
package com.talvono.browser.oversea.base.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
class BrowserResponse<T>(
    var code: Int = 0,
    var message: String = "",
    val data: T
)
