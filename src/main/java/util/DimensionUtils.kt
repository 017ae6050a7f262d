package util

import java.text.SimpleDateFormat
import java.util.Locale

/** Shared formatter of the time stamps the share provider gives (callers lock on it). */
object DimensionUtils {
    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
}
