/*
 * Moshi model pairing a rechargeId with a user and an integer amount.
 */
package com.talvono.ai.core.network.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class PreRechargeResponse(
    val rechargeId: String,
    val user: String,
    val amount: Int,
)
