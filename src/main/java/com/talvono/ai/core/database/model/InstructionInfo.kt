/*
 * Instruction with intent and tip, plus optional package name and string entity map, for Moshi
 * JSON.
 */
package com.talvono.ai.core.database.model

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class InstructionInfo(
    val instruction: String,
    val intent: String,
    val packageName: String?,
    val entity: Map<String, String>?,
    val tip: String
)
