package com.talvono.browser.oversea.base.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * 协议信息请求参数
 */
@JsonClass(generateAdapter = true)
@Keep
data class AgreementInfoRequest (
    val packageName:String,
    val lang:String
)
