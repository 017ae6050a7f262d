package com.talvono.browser.oversea.utils

import androidx.annotation.DrawableRes
import com.talvono.browser.oversea.R

/**
 * Kinds of downloaded file, told by their extension (compared ignoring case), each with the icon
 * shown for it; UNKNOWN matches no extension.
 */
enum class FormatEnum(@JvmField @DrawableRes val iconRes: Int, val extensions: Array<String>) {
    IMAGE(R.drawable.outline_image_24, arrayOf("jpg", "jpeg", "png", "gif", "webp", "bmp", "heic", "svg")),
    VIDEO(R.drawable.ic_watch_video, arrayOf("mp4", "mkv", "webm", "avi", "mov", "3gp", "flv", "m4v")),
    DOCUMENT(R.drawable.outline_description_24, arrayOf("pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "txt", "csv", "epub")),
    UNKNOWN(R.drawable.ic_input_file, arrayOf()),
}
