/*
 * Holds the list of strings carried as the ad white list payload.
 */
package com.talvono.browser.oversea.base.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class AdWhiteList(
    val whiteList: List<String>
)
