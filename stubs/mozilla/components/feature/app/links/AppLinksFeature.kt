// Stand-in for Mozilla Android Components feature-app-links AppLinksFeature (mozilla.components.feature.app.links):
// opens links that a tab hands to other apps, or loads the fallback in the tab when no app can.
package mozilla.components.feature.app.links

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import mozilla.components.browser.state.action.ContentAction
import mozilla.components.browser.state.selector.findTabOrCustomTabOrSelectedTab
import mozilla.components.browser.state.store.BrowserStore
import mozilla.components.concept.engine.EngineSession.LoadUrlFlags
import mozilla.components.feature.session.SessionUseCases
import mozilla.components.lib.state.ext.flowScoped
import mozilla.components.support.base.feature.LifecycleAwareFeature
import mozilla.components.support.ktx.kotlinx.coroutines.flow.ifChanged

class AppLinksFeature(
    private val context: Context,
    private val store: BrowserStore,
    private val sessionId: String? = null,
    private val launchInApp: () -> Boolean = { false },
    val loadUrlUseCase: SessionUseCases.DefaultLoadUrlUseCase? = null,
    val alwaysDeniedSchemes: Set<String> = setOf("file", "javascript", "data", "about"),
) : LifecycleAwareFeature {
    private var scope: CoroutineScope? = null

    override fun start() {
        scope = store.flowScoped { flow ->
            flow.map { it.findTabOrCustomTabOrSelectedTab(sessionId) }
                .ifChanged { it?.content?.appIntent }
                .collect { tab ->
                    val appIntent = tab?.content?.appIntent ?: return@collect
                    handleAppIntent(tab.id, appIntent.url, appIntent.appIntent)
                    store.dispatch(ContentAction.ConsumeAppIntentAction(tab.id))
                }
        }
    }

    override fun stop() { scope?.cancel() }

    // This stub starts the resolved app's activity at once and never asks the user; the library's
    // feature can first show a confirmation dialog through a fragment manager before it leaves the
    // browser.
    private fun handleAppIntent(tabId: String, url: String, intent: Intent?) {
        val scheme = android.net.Uri.parse(url).scheme
        if (intent == null || scheme in alwaysDeniedSchemes) return
        val resolvable = context.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null
        if (resolvable && (launchInApp() || scheme !in setOf("http", "https"))) {
            try { context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)); return } catch (e: ActivityNotFoundException) { }
        }
        val fallback = intent.getStringExtra("browser_fallback_url")
        if (fallback != null && loadUrlUseCase != null) loadUrlUseCase(fallback, tabId, LoadUrlFlags.select(LoadUrlFlags.EXTERNAL))
    }
}
