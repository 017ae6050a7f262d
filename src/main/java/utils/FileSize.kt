package utils

import java.util.Locale

/**
 * A byte count as a short size text in units of 1024, e.g. 1536 -> "1.5 KB".
 */
fun Long.toFileSize(): String {
    val units = arrayOf("B", "KB", "MB", "GB", "TB")
    var size = toDouble()
    var unit = 0
    while (size >= 1024 && unit < units.size - 1) {
        size /= 1024
        unit++
    }
    return if (unit == 0) "$this B" else String.format(Locale.US, "%.1f %s", size, units[unit])
}
