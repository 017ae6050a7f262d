/*
 * Describes the device and app build that accompany a request, and flattens those values into one
 * string for signing.
 */
package com.talvono.browser.oversea.base.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class Device(
    val brand: String,
    val channel: String,
    val channelNo: String? = null,
    val customerBr: String? = null,
    val customerNo: String? = null,
    val deviceId: String,
    val lang: String,
    val locale: String,
    val model: String,
    val osVersion: String,
    val osVersionInt: Int,
    val platform: String = "android",
    val ts: Long,
    val versionCode: Int,
    val versionName: String
) {
    /**
     * Concatenates every field in declaration order with no separators, writing null optional
     * values as nothing, so brand "a" and channel "b" begin the result as "ab".
     */
    fun toSignatureString(): String {
        return StringBuilder().apply {
            append(brand)
            append(channel)
            append(channelNo ?: "")
            append(customerBr ?: "")
            append(customerNo ?: "")
            append(deviceId, lang, locale, model)
            append(osVersion, "$osVersionInt", platform, "$ts")
            append("$versionCode", versionName)
        }.toString()
    }
}
