package app.url

import android.util.Patterns
import android.webkit.URLUtil

/** Tells a typed URL from search words, by the same test the browser uses when it loads input. */
object UrlUtils {
    @JvmStatic
    fun isUrl(input: String): Boolean {
        val text = input.trim()
        return URLUtil.isValidUrl(text) || Patterns.WEB_URL.matcher(text).matches()
    }
}
