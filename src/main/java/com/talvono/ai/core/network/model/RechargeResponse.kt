/*
 * Moshi model giving a user's amount alongside addedAmount, both plain integers.
 */
package com.talvono.ai.core.network.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class RechargeResponse(
    val user: String,
    val amount: Int,
    val addedAmount: Int,//最终增加金额
)
