package urls

import android.net.Uri

/** Reads the part of a URL that names its site. */
object UrlHelper {
    /** The URL's host without a leading "www.", or the URL itself when it has no host. */
    @JvmStatic
    fun getDomain(url: String): String {
        val host = Uri.parse(url).host
        if (host.isNullOrEmpty()) return url
        return host.removePrefix("www.")
    }
}
