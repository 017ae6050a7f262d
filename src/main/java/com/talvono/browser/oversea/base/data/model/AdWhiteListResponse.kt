/*
 * Pairs an integer response code with an optional AdWhiteList data payload.
 */
package com.talvono.browser.oversea.base.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class AdWhiteListResponse(
    val code: Int,
    val data: AdWhiteList?
)
