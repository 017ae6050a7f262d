// Stand-in for Mozilla Android Components feature-toolbar (mozilla.components.feature.toolbar):
// ToolbarFeature wiring a toolbar to the store and use cases, ToolbarPresenter showing the tab's
// URL, progress and security, and ToolbarBehaviorController expanding the toolbar while loading.
package mozilla.components.feature.toolbar

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import mozilla.components.browser.state.selector.findTabOrCustomTabOrSelectedTab
import mozilla.components.browser.state.state.SessionState
import mozilla.components.browser.state.store.BrowserStore
import mozilla.components.concept.engine.EngineSession.LoadUrlFlags
import mozilla.components.concept.toolbar.Toolbar
import mozilla.components.lib.publicsuffixlist.PublicSuffixList
import mozilla.components.lib.state.ext.flowScoped
import mozilla.components.support.base.feature.LifecycleAwareFeature
import mozilla.components.support.ktx.kotlinx.coroutines.flow.ifChanged
import mozilla.components.support.base.feature.UserInteractionHandler

class ToolbarFeature(
    private val toolbar: Toolbar,
    store: BrowserStore,
    loadUrlUseCase: (String, LoadUrlFlags) -> Unit,
    searchUseCase: ((String) -> Unit)? = null,
    customTabId: String? = null,
    urlRenderConfiguration: UrlRenderConfiguration? = null,
) : LifecycleAwareFeature, UserInteractionHandler {
    sealed class RenderStyle {
        object UncoloredUrl : RenderStyle()
        object ColoredUrl : RenderStyle()
        object RegistrableDomain : RenderStyle()
    }

    data class UrlRenderConfiguration(
        val publicSuffixList: PublicSuffixList,
        @ColorInt val registrableDomainColor: Int,
        @ColorInt val urlColor: Int? = null,
        val renderStyle: RenderStyle = RenderStyle.RegistrableDomain,
    )

    private val presenter = ToolbarPresenter(toolbar, store, customTabId, urlRenderConfiguration = urlRenderConfiguration)
    private val controller = ToolbarBehaviorController(toolbar, store, customTabId)

    init {
        toolbar.setOnUrlCommitListener { text ->
            val trimmed = text.trim()
            // This stub judges text to be a URL only by a "://", or by a dot with no space; the
            // library's toolbar tests the text with its isUrl pattern check instead.
            val looksLikeUrl = trimmed.contains("://") || (!trimmed.contains(' ') && trimmed.contains('.'))
            if (searchUseCase != null && !looksLikeUrl) searchUseCase(trimmed)
            else loadUrlUseCase(if (trimmed.contains("://")) trimmed else "https://$trimmed", LoadUrlFlags.none())
            true
        }
    }

    override fun start() { presenter.start(); controller.start() }
    override fun stop() { presenter.stop(); controller.stop() }
    override fun onBackPressed(): Boolean = toolbar.onBackPressed()
}

class ToolbarPresenter(
    private val toolbar: Toolbar,
    private val store: BrowserStore,
    private val customTabId: String? = null,
    private val shouldDisplaySearchTerms: Boolean = false,
    private val urlRenderConfiguration: ToolbarFeature.UrlRenderConfiguration? = null,
) {
    private var scope: CoroutineScope? = null

    fun start() {
        scope = store.flowScoped { flow ->
            flow.map { it.findTabOrCustomTabOrSelectedTab(customTabId) }
                .ifChanged { tab -> tab?.let { listOf(it.id, it.content.url, it.content.title, it.content.progress, it.content.searchTerms) } }
                .collect { render(it) }
        }
    }

    fun stop() { scope?.cancel() }

    private fun render(tab: SessionState?) {
        if (tab == null) {
            toolbar.url = ""; toolbar.setSearchTerms(""); toolbar.displayProgress(0)
            toolbar.siteSecure = Toolbar.SiteSecurity.INSECURE; toolbar.title = ""
            return
        }
        val url = tab.content.url
        toolbar.url = if (shouldDisplaySearchTerms && tab.content.searchTerms.isNotEmpty()) tab.content.searchTerms else url
        scope?.launch { renderUrl(url)?.let { if (toolbar.url.toString() == url) toolbar.url = it } }
        toolbar.setSearchTerms(tab.content.searchTerms)
        toolbar.displayProgress(tab.content.progress)
        toolbar.title = tab.content.title
        // This stub sets security from the URL's scheme alone, so any https address shows as
        // secure; the library's presenter reads the tab's security info that the engine reports.
        toolbar.siteSecure = if (url.startsWith("https://")) Toolbar.SiteSecurity.SECURE else Toolbar.SiteSecurity.INSECURE
    }

    private suspend fun renderUrl(url: String): CharSequence? {
        val config = urlRenderConfiguration ?: return null
        val host = android.net.Uri.parse(url).host ?: return null
        return when (config.renderStyle) {
            ToolbarFeature.RenderStyle.UncoloredUrl -> null
            ToolbarFeature.RenderStyle.RegistrableDomain -> config.publicSuffixList.getPublicSuffixPlusOne(host).await()
            ToolbarFeature.RenderStyle.ColoredUrl -> {
                val domain = config.publicSuffixList.getPublicSuffixPlusOne(host).await() ?: return null
                val start = url.indexOf(domain).takeIf { it >= 0 } ?: return null
                SpannableStringBuilder(url).apply {
                    config.urlColor?.let { setSpan(ForegroundColorSpan(it), 0, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE) }
                    setSpan(ForegroundColorSpan(config.registrableDomainColor), start, start + domain.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                }
            }
        }
    }
}

class ToolbarBehaviorController(
    private val toolbar: Toolbar,
    private val store: BrowserStore,
    private val customTabId: String? = null,
) {
    private var scope: CoroutineScope? = null

    fun start() {
        scope = store.flowScoped { flow ->
            flow.map { it.findTabOrCustomTabOrSelectedTab(customTabId)?.content?.loading ?: false }
                .ifChanged()
                .collect { loading ->
                    if (loading) { toolbar.expand(); toolbar.disableScrolling() } else toolbar.enableScrolling()
                }
        }
    }

    fun stop() { scope?.cancel() }
}
