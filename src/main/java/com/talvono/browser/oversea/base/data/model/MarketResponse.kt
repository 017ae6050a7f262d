/*
 * Generic reply envelope that pairs an error code and message with a payload of type T.
 */
package com.talvono.browser.oversea.base.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class MarketResponse<T>(
    val errorCode: Int,
    val errorMessage: String,
    val data: T
)
