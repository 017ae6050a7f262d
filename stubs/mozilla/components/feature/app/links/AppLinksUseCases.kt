// Stand-in for Mozilla Android Components feature-app-links AppLinksUseCases
// (mozilla.components.feature.app.links): finds the app that can open a link, and opens it.
package mozilla.components.feature.app.links

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.content.pm.PackageManager
import java.net.URISyntaxException

/** Where a link leads: an app's intent, a fallback page, or a store listing. */
data class AppLinkRedirect(
    val appIntent: Intent?,
    val fallbackUrl: String?,
    val marketplaceIntent: Intent?,
) {
    fun hasExternalApp() = appIntent != null
    fun hasFallback() = fallbackUrl != null
    fun hasMarketplaceIntent() = marketplaceIntent != null
    fun isRedirect() = hasExternalApp() || hasFallback() || hasMarketplaceIntent()
}

class AppLinksUseCases @JvmOverloads constructor(
    private val context: Context,
    private val launchInApp: () -> Boolean = { false },
    private val alwaysDeniedSchemes: Set<String> = setOf("file", "javascript", "data", "about"),
) {
    /** Resolves a link; http(s) links count as app links only with [includeHttpAppLinks]. */
    inner class GetAppLinkRedirect(
        private val includeHttpAppLinks: Boolean = false,
        private val ignoreDefaultBrowser: Boolean = false,
    ) {
        /**
         * Each call here queries the package manager anew, whereas the library's use case keeps
         * recently resolved redirects in a short-lived cache.
         */
        operator fun invoke(url: String): AppLinkRedirect {
            val none = AppLinkRedirect(null, null, null)
            val scheme = Uri.parse(url).scheme?.lowercase() ?: return none
            if (scheme in alwaysDeniedSchemes) return none
            val web = scheme == "http" || scheme == "https"
            if (web && !includeHttpAppLinks) return none
            val intent = try {
                if (scheme == "intent") Intent.parseUri(url, Intent.URI_INTENT_SCHEME) else Intent(Intent.ACTION_VIEW, Uri.parse(url))
            } catch (e: URISyntaxException) {
                return none
            }
            val fallback = intent.getStringExtra("browser_fallback_url")?.takeIf { it.startsWith("http") }
            val apps = context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
                .filter { it.activityInfo?.packageName != context.packageName }
            val browsers = if (web && !ignoreDefaultBrowser) {
                context.packageManager.queryIntentActivities(Intent(Intent.ACTION_VIEW, Uri.parse("http://")), 0)
                    .mapNotNull { it.activityInfo?.packageName }.toSet()
            } else {
                emptySet()
            }
            val app = apps.firstOrNull { it.activityInfo?.packageName !in browsers }
            val appIntent = app?.let { intent.apply { addCategory(Intent.CATEGORY_BROWSABLE); component = null; selector = null } }
            val market = intent.`package`?.takeIf { app == null }
                ?.let { Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$it")) }
            return AppLinkRedirect(appIntent, fallback, market)
        }
    }

    /** Starts the app's activity; when none starts, [failedToLaunchAction] gets the fallback page. */
    inner class OpenAppLinkRedirect(private val context: Context) {
        operator fun invoke(
            appIntent: Intent?,
            launchInNewTask: Boolean = true,
            failedToLaunchAction: (fallbackUrl: String?) -> Unit = {},
        ) {
            val intent = appIntent ?: return
            if (launchInNewTask) intent.flags = intent.flags or Intent.FLAG_ACTIVITY_NEW_TASK
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                failedToLaunchAction(intent.getStringExtra("browser_fallback_url"))
            } catch (e: SecurityException) {
                failedToLaunchAction(intent.getStringExtra("browser_fallback_url"))
            }
        }
    }

    val openAppLink by lazy { OpenAppLinkRedirect(context) }
    val interceptedAppLinkRedirect by lazy { GetAppLinkRedirect(includeHttpAppLinks = false) }
    val appLinkRedirect by lazy { GetAppLinkRedirect(includeHttpAppLinks = true, ignoreDefaultBrowser = false) }
}
