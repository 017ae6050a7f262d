/*
 * Holds one ad slot's configuration for Moshi to read and write as JSON.
 */
package com.talvono.browser.oversea.base.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * __switch alone is mutable and has a default, which the generated adapter falls back to when its
 * key is absent.
 */
@Keep
@JsonClass(generateAdapter = true)
data class AdConfig(
    val adFormatType: Int,
    val adFormatName: String,
    val adSlot: String,
    val adSlotClick: Int?,
    val adSlotId: String,
    val adSwitch: Int,
    val timeInterval: Long,
    val remark: String,
    val effectDays: Int,
    val nowTime: Date,
    var __switch: Boolean = true
)
