/*
 * Moshi-generated model of a points type and amount, nested in GetBalanceResponse.
 */
package com.talvono.ai.core.network.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class GotPoints(
    val type: String,
    val amount: Int,
)
