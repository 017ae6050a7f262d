/*
 * Error payload decoded by Moshi that can also be thrown, its message backing Exception.message.
 */
package com.talvono.ai.core.network.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class MyError(
    val code: String,
    override val message: String
) : Exception()
