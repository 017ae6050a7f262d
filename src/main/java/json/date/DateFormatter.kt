/*
 * Formats dates in UTC with milliseconds. Parsing tries the pattern with milliseconds first and
 * then the one without them.
 */
package json.date

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Reads and writes dates as ISO-8601 / RFC 3339 text in UTC, with or without milliseconds.
 */
object DateFormatter {
    private const val WITH_MILLIS = "yyyy-MM-dd'T'HH:mm:ss.SSSXXX"
    private const val WITHOUT_MILLIS = "yyyy-MM-dd'T'HH:mm:ssXXX"

    /**
     * A new formatter is built on every call because SimpleDateFormat instances hold mutable
     * state.
     */
    private fun formatOf(pattern: String) = SimpleDateFormat(pattern, Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    @JvmStatic
    fun format(date: Date): String = formatOf(WITH_MILLIS).format(date)

    @JvmStatic
    fun parse(text: String): Date = try {
        formatOf(WITH_MILLIS).parse(text)!!
    } catch (e: ParseException) {
        // Text that fails both patterns throws ParseException from here.
        formatOf(WITHOUT_MILLIS).parse(text)!!
    }
}
