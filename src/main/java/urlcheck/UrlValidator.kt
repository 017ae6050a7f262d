package urlcheck

import android.util.Patterns
import android.webkit.URLUtil

/** Checks that a string is a well-formed web address (the start-up shortcut list filters by it). */
object UrlValidator {
    @JvmStatic
    fun isValid(url: String): Boolean = URLUtil.isValidUrl(url) && Patterns.WEB_URL.matcher(url).matches()
}
