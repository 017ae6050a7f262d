/*
 * Moshi-generated model of a balance reply, whose gotPoints field may be null.
 */
package com.talvono.ai.core.network.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class GetBalanceResponse(
    val user: String,
    val amount: Int,
    val gotPoints: GotPoints?,
)
