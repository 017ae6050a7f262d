/*
 * Holds a user's message text, the attached images and documents, and an optional choiceExtra that
 * defaults to null.
 */
package com.talvono.ai.core.database.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class UserMessage(
    val text: String,
    val imageList: List<MediaFile>,
    val documentList: List<DocumentInfo>,
    val choiceExtra: String? = null
)
