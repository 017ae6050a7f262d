package app.url

import mozilla.components.support.ktx.kotlin.isUrl as looksLikeUrl

/** Tells a typed URL from search words, by the same test the browser uses when it loads input. */
object UrlUtils {
    @JvmStatic
    fun isUrl(input: String): Boolean = input.trim().looksLikeUrl()
}
