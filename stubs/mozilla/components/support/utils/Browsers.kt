// Stand-in for Mozilla Android Components support-utils Browsers (mozilla.components.support.utils):
// which installed apps handle web links, and which one is the default.
package mozilla.components.support.utils

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.net.Uri

class Browsers(context: Context, uri: Uri) {
    private val packageName = context.packageName
    val defaultBrowser: ActivityInfo? = context.packageManager
        .resolveActivity(Intent(Intent.ACTION_VIEW, uri), PackageManager.MATCH_DEFAULT_ONLY)
        ?.activityInfo?.takeIf { it.packageName != "android" }
    val installedBrowsers: List<ActivityInfo> = context.packageManager
        .queryIntentActivities(Intent(Intent.ACTION_VIEW, uri).addCategory(Intent.CATEGORY_BROWSABLE), 0)
        .map { it.activityInfo }
    val isDefaultBrowser: Boolean get() = defaultBrowser?.packageName == packageName
    val hasMultipleThirdPartyBrowsers: Boolean get() = installedBrowsers.count { it.packageName != packageName } > 1

    companion object {
        private const val SAMPLE_BROWSER_HTTP_URL = "http://www.mozilla.org/index.html"
        fun all(context: Context) = Browsers(context, Uri.parse(SAMPLE_BROWSER_HTTP_URL))
        fun forUrl(context: Context, url: String) = Browsers(context, Uri.parse(url))
    }
}
