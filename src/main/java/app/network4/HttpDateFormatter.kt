/*
 * Formats a millisecond timestamp as a 24-character GMT ISO 8601 string with millisecond precision
 * and a trailing Z.
 */
package app.network4

import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone

/**
 * 时间格式化工具类，输出 GMT 时区的 ISO8601 字符串。
 */
object HttpDateFormatter {
    val gmtZone = TimeZone.getTimeZone("GMT")

    /**
     * 将毫秒时间戳转换为 ISO8601 格式字符串。
     *
     * @param time 毫秒级时间戳。
     * @return 形如 "yyyy-MM-ddTHH:mm:ss.SSSZ" 的字符串。
     */
    fun formatIso8601(time: Long): String {
        // A new calendar is built on every call, so no mutable calendar is shared between threads.
        val calendar = GregorianCalendar(gmtZone, Locale.US)
        calendar.time = Date(time)

        // Capacity 24 is the exact output length: 4+1+2+1+2+1+2+1+2+1+2+1+3+1.
        return buildString(24) {
            appendPadded(calendar.get(Calendar.YEAR), 4)
            append('-')
            // Calendar months are zero-based, so January (0) is written as "01".
            appendPadded(calendar.get(Calendar.MONTH) + 1, 2)
            append('-')
            appendPadded(calendar.get(Calendar.DAY_OF_MONTH), 2)
            append('T')
            appendPadded(calendar.get(Calendar.HOUR_OF_DAY), 2)
            append(':')
            appendPadded(calendar.get(Calendar.MINUTE), 2)
            append(':')
            appendPadded(calendar.get(Calendar.SECOND), 2)
            append('.')
            appendPadded(calendar.get(Calendar.MILLISECOND), 3)
            append('Z')
        }
    }

    /**
     * 左侧补零到指定宽度后追加数值。
     *
     * @param value 要追加的数值。
     * @param width 最小宽度。
     */
    fun StringBuilder.appendPadded(value: Int, width: Int) {
        val str = value.toString()
        // Prepends width minus length zeros. Value 7 with width 3 gives "007". Value 12345 with
        // width 4 gives a negative count, so nothing is prepended and "12345" is written.
        for (i in width - str.length downTo 1) {
            append('0')
        }
        append(str)
    }
}
