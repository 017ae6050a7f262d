package com.talvono.browser.oversea.base.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * 广告配置响应信息
 */
@JsonClass(generateAdapter = true)
@Keep
data class AdConfigResponse(
    val code: Int,
    val data: List<AdConfig>?,
    val productClick: Int?
)
