/*
 * A file's local path and mutable remote path; path prefers local unless it is blank.
 */
package com.talvono.ai.core.database.model

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class MediaFile(
    val localPath: String,
    var remotePath: String
) {
    val path get() = if (localPath.isBlank()) remotePath else localPath
}
