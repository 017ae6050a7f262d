/*
 * Moshi-serializable description of a device and app build, with a method that flattens every
 * field into one string in a fixed order.
 */
package com.talvono.ai.core.network.model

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
     * Appends fields in declaration order with no separators, so null optional fields add nothing
     * and numbers add their decimal text; reordering, adding or removing fields changes the
     * result.
     */
    fun toSignatureString(): String = buildString {
        append(brand)
        append(channel)
        append(channelNo.orEmpty())
        append(customerBr.orEmpty())
        append(customerNo.orEmpty())
        append(deviceId)
        append(lang)
        append(locale)
        append(model)
        append(osVersion)
        append(osVersionInt)
        append(platform)
        append(ts)
        append(versionCode)
        append(versionName)
    }
}
