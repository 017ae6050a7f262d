// Stand-in for Mozilla Android Components browser-state engine middleware
// (mozilla.components.browser.state.engine): creates and links engine sessions for tabs, runs
// EngineActions on them, and turns engine events into ContentActions.
package mozilla.components.browser.state.engine

import mozilla.components.browser.state.action.BrowserAction
import mozilla.components.browser.state.action.ContentAction
import mozilla.components.browser.state.action.EngineAction
import mozilla.components.browser.state.action.TabListAction
import mozilla.components.browser.state.selector.findTabOrCustomTab
import mozilla.components.browser.state.state.BrowserState
import mozilla.components.browser.state.store.BrowserStore
import mozilla.components.concept.engine.Engine
import mozilla.components.concept.engine.EngineSession
import mozilla.components.concept.engine.manifest.WebAppManifest
import mozilla.components.concept.engine.prompt.PromptRequest
import mozilla.components.lib.state.Middleware
import mozilla.components.lib.state.MiddlewareContext

object EngineMiddleware {
    /**
     * Returns one middleware that runs every engine call right away on the dispatching thread. The
     * library's create returns several middlewares, and some of them run their engine work on a
     * coroutine scope.
     */
    fun create(engine: Engine): List<Middleware<BrowserState, BrowserAction>> = listOf(
        { context, next, action -> handle(engine, context, next, action) },
    )

    private fun handle(
        engine: Engine,
        context: MiddlewareContext<BrowserState, BrowserAction>,
        next: (BrowserAction) -> Unit,
        action: BrowserAction,
    ) {
        // RemoveCustomTabAction reaches the else branch, so a removed custom tab's engine session
        // stays open here. The library also closes the engine sessions of removed custom tabs.
        when (action) {
            is TabListAction.RemoveTabAction, is TabListAction.RemoveTabsAction, is TabListAction.RemoveAllTabsAction,
            TabListAction.RemoveAllNormalTabsAction, TabListAction.RemoveAllPrivateTabsAction -> {
                val before = context.state.tabs
                next(action)
                val remaining = context.state.tabs.map { it.id }.toSet()
                before.filter { it.id !in remaining }.forEach { it.engineState.engineSession?.close() }
                return
            }
            is EngineAction -> {
                val fresh = context.state.findTabOrCustomTab(action.tabId)?.engineState?.engineSession == null
                next(action)
                if (action is EngineAction.LinkEngineSessionAction || action is EngineAction.UnlinkEngineSessionAction) return
                val session = getOrCreate(engine, context, action.tabId) ?: return
                when (action) {
                    is EngineAction.LoadUrlAction -> session.loadUrl(action.url, null, action.flags, action.additionalHeaders)
                    is EngineAction.ReloadAction -> session.reload(action.flags)
                    is EngineAction.GoBackAction -> session.goBack()
                    is EngineAction.GoForwardAction -> session.goForward()
                    is EngineAction.StopLoadingAction -> session.stopLoading()
                    is EngineAction.ToggleDesktopModeAction -> session.toggleDesktopMode(action.enable, reload = true)
                    // A tab shown without a page session (restored at start, or brought back by undo) loads its address.
                    is EngineAction.CreateEngineSessionAction -> if (fresh) context.state.findTabOrCustomTab(action.tabId)
                        ?.content?.url?.takeIf { it.isNotBlank() }?.let { session.loadUrl(it) }
                    else -> Unit
                }
                return
            }
            else -> next(action)
        }
    }

    fun getOrCreate(engine: Engine, context: MiddlewareContext<BrowserState, BrowserAction>, tabId: String): EngineSession? {
        val tab = context.state.findTabOrCustomTab(tabId) ?: return null
        tab.engineState.engineSession?.let { return it }
        val session = engine.createSession(tab.content.private, tab.contextId)
        session.register(EngineObserver(tabId, context.store as BrowserStore))
        context.dispatch(EngineAction.LinkEngineSessionAction(tabId, session))
        return session
    }
}

/** Dispatches an engine session's events for one tab as ContentActions. */
class EngineObserver(private val tabId: String, private val store: BrowserStore) : EngineSession.Observer {
    /**
     * Only the events overridden here reach the store. The library's observer also dispatches
     * others, such as security, tracking-protection and media changes.
     */
    override fun onLocationChange(url: String) { store.dispatch(ContentAction.UpdateUrlAction(tabId, url)) }
    // A page the page itself went to (a link) or back to is no longer the search's: its words go.
    override fun onLoadRequest(url: String, triggeredByRedirect: Boolean, triggeredByWebContent: Boolean) {
        if (triggeredByWebContent) store.dispatch(ContentAction.UpdateSearchTermsAction(tabId, ""))
    }
    override fun onNavigateBack() { store.dispatch(ContentAction.UpdateSearchTermsAction(tabId, "")) }
    override fun onTitleChange(title: String) { store.dispatch(ContentAction.UpdateTitleAction(tabId, title)) }
    override fun onProgress(progress: Int) { store.dispatch(ContentAction.UpdateProgressAction(tabId, progress)) }
    override fun onLoadingStateChange(loading: Boolean) { store.dispatch(ContentAction.UpdateLoadingStateAction(tabId, loading)) }
    override fun onNavigationStateChange(canGoBack: Boolean?, canGoForward: Boolean?) {
        canGoBack?.let { store.dispatch(ContentAction.UpdateBackNavigationStateAction(tabId, it)) }
        canGoForward?.let { store.dispatch(ContentAction.UpdateForwardNavigationStateAction(tabId, it)) }
    }
    override fun onDesktopModeChange(enabled: Boolean) { store.dispatch(ContentAction.UpdateDesktopModeAction(tabId, enabled)) }
    override fun onFirstContentfulPaint() { store.dispatch(ContentAction.UpdateFirstContentfulPaintStateAction(tabId, true)) }
    override fun onFullScreenChange(enabled: Boolean) { store.dispatch(ContentAction.FullScreenChangedAction(tabId, enabled)) }
    override fun onPromptRequest(promptRequest: PromptRequest) { store.dispatch(ContentAction.UpdatePromptRequestAction(tabId, promptRequest)) }
    override fun onPromptDismissed(promptRequest: PromptRequest) { store.dispatch(ContentAction.ConsumePromptRequestAction(tabId, promptRequest)) }
    override fun onContentPermissionRequest(permissionRequest: mozilla.components.concept.engine.permission.PermissionRequest) {
        store.dispatch(ContentAction.UpdatePermissionsRequest(tabId, permissionRequest))
    }
    override fun onLaunchIntentRequest(url: String, appIntent: android.content.Intent?) {
        store.dispatch(ContentAction.UpdateAppIntentAction(tabId, mozilla.components.browser.state.state.AppIntentState(url, appIntent)))
    }
    override fun onLongPress(hitResult: mozilla.components.concept.engine.HitResult) {
        store.dispatch(ContentAction.UpdateHitResultAction(tabId, hitResult))
    }
    override fun onWindowRequest(windowRequest: mozilla.components.concept.engine.window.WindowRequest) {
        store.dispatch(ContentAction.UpdateWindowRequestAction(tabId, windowRequest))
    }
    override fun onWebAppManifestLoaded(manifest: WebAppManifest) { store.dispatch(ContentAction.UpdateWebAppManifestAction(tabId, manifest)) }
    override fun onExternalResource(
        url: String, fileName: String?, contentLength: Long?, contentType: String?, cookie: String?, userAgent: String?, isPrivate: Boolean,
    ) {
        store.dispatch(ContentAction.UpdateDownloadAction(tabId, mozilla.components.browser.state.state.content.DownloadState(
            url = url, fileName = fileName, contentType = contentType, contentLength = contentLength,
            userAgent = userAgent, sessionId = tabId, private = isPrivate,
        )))
    }
}
