package com.talvono.browser.oversea.base.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * Answer of the agreement info request: code (200 when the agreement is given), message and the
 * agreement itself.
 */
@Keep
@JsonClass(generateAdapter = true)
class AgreementInfoResponse(
    val code: Int = 0,
    val message: String? = null,
    val data: AgreementInfo? = null
)
