/*
 * Carries a single required string body, read and written through Moshi.
 */
package com.talvono.browser.oversea.base.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class WrapResponse(
    val body: String
)
