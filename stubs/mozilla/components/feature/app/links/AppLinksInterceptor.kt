// Stand-in for Mozilla Android Components feature-app-links AppLinksInterceptor
// (mozilla.components.feature.app.links): here only its companion's cache of links the user chose
// not to open in another app (cache key -> elapsedRealtime of that choice) and the key it uses.
package mozilla.components.feature.app.links

import android.content.Intent
import android.net.Uri

class AppLinksInterceptor {
    companion object {
        @JvmField var userDoNotInterceptCache: MutableMap<Int, Long> = mutableMapOf()

        /** The app's package, else a non-web scheme, else the host; joined with the tab id and hashed. */
        @JvmStatic fun getCacheKey(url: String, appIntent: Intent?, tabId: String?): Int? {
            val uri = Uri.parse(url)
            val web = uri.scheme == "http" || uri.scheme == "https"
            val base = appIntent?.component?.packageName ?: if (!web) uri.scheme else uri.host
            return base?.let { (it + tabId.orEmpty()).hashCode() }
        }
    }
}
