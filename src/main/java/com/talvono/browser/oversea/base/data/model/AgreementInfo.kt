package com.talvono.browser.oversea.base.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * 协议信息
 */
@JsonClass(generateAdapter = true)
@Keep
data class AgreementInfo(
    val updateTime: Date?,
    val agreementContent: String,
    val agreementUrl: String,
    val privacyUrl: String,
    val lang: String,
    val version: Int
)
