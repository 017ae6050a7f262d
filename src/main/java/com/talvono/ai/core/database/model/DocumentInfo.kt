/*
 * Describes a document: name, type, size, file location and optional MIME type, serialized with
 * Moshi.
 */
package com.talvono.ai.core.database.model

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class DocumentInfo(
    val name: String,
    val type: String,
    val size: Long,
    val documentPath: MediaFile,
    val mimeType: String?
)
