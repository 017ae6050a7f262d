/*
 * Holds a request made of a list of InstalledAppInfo entries and one Terminal, all Moshi data
 * classes with generated adapters. @Keep stops shrinking from removing or renaming them, and ver
 * and apiLevel default to 0 when absent.
 */
package com.talvono.browser.oversea.base.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class GetAppsUpdateRequest(
    val appLst: List<InstalledAppInfo>,
    val tInfo: Terminal
) {
    @Keep
    @JsonClass(generateAdapter = true)
    data class InstalledAppInfo(
        var pName: String,
        var ver: Long = 0,
        var versionName: String,
        var sha256: String
    )

    @Keep
    @JsonClass(generateAdapter = true)
    data class Terminal(
        var apiLevel: Int = 0,
        var language: String,
        var customerId: String,
        var channelId: String,
        var projectId: String
    )
}
