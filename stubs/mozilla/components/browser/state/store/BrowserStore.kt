// Stand-in for Mozilla Android Components BrowserStore (mozilla.components.browser.state.store):
// the store of BrowserState and its reducer of BrowserActions.
package mozilla.components.browser.state.store

import mozilla.components.browser.state.action.BrowserAction
import mozilla.components.browser.state.action.ContentAction
import mozilla.components.browser.state.action.CustomTabListAction
import mozilla.components.browser.state.action.DownloadAction
import mozilla.components.browser.state.action.EngineAction
import mozilla.components.browser.state.action.LastAccessAction
import mozilla.components.browser.state.action.InitAction
import mozilla.components.browser.state.action.RestoreCompleteAction
import mozilla.components.browser.state.action.SearchAction
import mozilla.components.browser.state.action.TabListAction
import mozilla.components.browser.state.action.UndoAction
import mozilla.components.browser.state.state.BrowserState
import mozilla.components.browser.state.state.ContentState
import mozilla.components.browser.state.state.EngineState
import mozilla.components.browser.state.state.TabSessionState
import mozilla.components.lib.state.Middleware
import mozilla.components.lib.state.Store

open class BrowserStore(
    initialState: BrowserState = BrowserState(),
    middleware: List<Middleware<BrowserState, BrowserAction>> = emptyList(),
) : Store<BrowserState, BrowserAction>(initialState, BrowserStateReducer::reduce, middleware, "BrowserStore") {
    init { dispatch(InitAction) }

    /** dispatch under its minified name, as the app's toolbar action calls it. */
    fun a(action: BrowserAction) = dispatch(action)
}

internal object BrowserStateReducer {
    /**
     * In Android Components the reducer throws on an EngineAction.LoadUrlAction, which only an
     * engine middleware handles. This stub's reducer sets the tab's address itself and leaves the
     * state unchanged for every other engine action it does not name.
     */
    fun reduce(state: BrowserState, action: BrowserAction): BrowserState = when (action) {
        is InitAction -> state
        is RestoreCompleteAction -> state.copy(restoreComplete = true)
        is TabListAction -> reduceTabs(state, action)
        is mozilla.components.browser.state.action.RecentlyClosedAction -> when (action) {
            is mozilla.components.browser.state.action.RecentlyClosedAction.RemoveClosedTabAction -> state.copy(closedTabs = state.closedTabs.filter { it.id != action.tab.id })
            is mozilla.components.browser.state.action.RecentlyClosedAction.AddClosedTabsAction -> state.copy(
                closedTabs = (action.tabs + state.closedTabs.filter { t -> action.tabs.none { it.id == t.id } }).take(action.maxTabs),
            )
        }
        is LastAccessAction.UpdateLastAccessAction -> state.copy(
            tabs = state.tabs.map { if (it.id == action.tabId) it.copy(lastAccess = action.lastAccess) else it },
        )
        is UndoAction -> when (action) {
            UndoAction.RestoreRecoverableTabs -> state.copy(
                // Their page sessions were closed on removal: each gets a new one when shown.
                tabs = state.tabs + state.undoTabs.filter { t -> state.tabs.none { it.id == t.id } }.map { it.copy(engineState = EngineState()) },
                selectedTabId = state.undoSelectedTabId ?: state.selectedTabId,
                // Open again, they are no longer among the recently closed tabs.
                closedTabs = state.closedTabs.filter { c -> state.undoTabs.none { it.id == c.id } },
                undoTabs = emptyList(), undoSelectedTabId = null,
            )
            UndoAction.ClearRecoverableTabs -> state.copy(undoTabs = emptyList(), undoSelectedTabId = null)
        }
        is CustomTabListAction -> when (action) {
            is CustomTabListAction.AddCustomTabAction -> state.copy(customTabs = state.customTabs + action.tab)
            is CustomTabListAction.RemoveCustomTabAction -> state.copy(customTabs = state.customTabs.filter { it.id != action.tabId })
        }
        is ContentAction -> updateContent(state, action.sessionId) { c -> reduceContent(c, action) }
        is EngineAction -> when (action) {
            is EngineAction.LinkEngineSessionAction -> updateEngine(state, action.tabId) { it.copy(engineSession = action.engineSession) }
            is EngineAction.UnlinkEngineSessionAction -> updateEngine(state, action.tabId) { it.copy(engineSession = null, engineObserver = null) }
            // A javascript: URL runs on the page shown and loads no page: the tab keeps its address.
            is EngineAction.LoadUrlAction -> if (action.url.startsWith("javascript:", ignoreCase = true)) state
                else updateContent(state, action.tabId) { withUrl(it, action.url) }
            else -> state
        }
        is DownloadAction -> when (action) {
            is DownloadAction.AddDownloadAction -> state.copy(downloads = state.downloads + (action.download.id to action.download))
            is DownloadAction.UpdateDownloadAction ->
                if (action.download.id in state.downloads) state.copy(downloads = state.downloads + (action.download.id to action.download)) else state
            is DownloadAction.RemoveDownloadAction -> state.copy(downloads = state.downloads - action.downloadId)
            is DownloadAction.RestoreDownloadStateAction -> state.copy(downloads = state.downloads + (action.download.id to action.download))
            is DownloadAction.RestoreDownloadsStateAction -> state.copy(downloads = state.downloads + action.downloads.associateBy { it.id })
            is DownloadAction.DismissDownloadNotificationAction -> state.downloads[action.downloadId]?.let {
                state.copy(downloads = state.downloads + (it.id to it.copy(notificationId = null)))
            } ?: state
            DownloadAction.RemoveAllDownloadsAction -> state.copy(downloads = emptyMap())
        }
        is SearchAction -> when (action) {
            is SearchAction.SetSearchEnginesAction -> state.copy(search = state.search.copy(
                regionSearchEngines = action.regionSearchEngines,
                customSearchEngines = action.customSearchEngines,
                hiddenSearchEngines = action.hiddenSearchEngines,
                disabledSearchEngineIds = action.disabledSearchEngineIds,
                additionalSearchEngines = action.additionalSearchEngines,
                additionalAvailableSearchEngines = action.additionalAvailableSearchEngines,
                userSelectedSearchEngineId = action.userSelectedSearchEngineId,
                userSelectedSearchEngineName = action.userSelectedSearchEngineName,
                regionSearchEnginesOrder = action.regionSearchEnginesOrder,
                complete = true,
            ))
            is SearchAction.SelectSearchEngineAction -> state.copy(search = state.search.copy(
                userSelectedSearchEngineId = action.searchEngineId,
                userSelectedSearchEngineName = action.searchEngineName,
            ))
            is SearchAction.UpdateCustomSearchEngineAction -> state.copy(search = state.search.copy(
                customSearchEngines = state.search.customSearchEngines.filter { it.id != action.searchEngine.id } + action.searchEngine,
            ))
            is SearchAction.RemoveCustomSearchEngineAction -> state.copy(search = state.search.copy(
                customSearchEngines = state.search.customSearchEngines.filter { it.id != action.searchEngineId },
            ))
            is SearchAction.ApplicationSearchEnginesLoaded -> state.copy(search = state.search.copy(
                applicationSearchEngines = action.applicationSearchEngines,
            ))
        }
    }

    private fun reduceTabs(state: BrowserState, action: TabListAction): BrowserState = when (action) {
        is TabListAction.AddTabAction -> state.copy(
            // A child tab goes right after its parent.
            tabs = state.tabs.indexOfFirst { it.id == action.tab.parentId }.let { p ->
                if (p < 0) state.tabs + action.tab else state.tabs.subList(0, p + 1) + action.tab + state.tabs.subList(p + 1, state.tabs.size)
            },
            selectedTabId = if (action.select || state.selectedTabId == null) action.tab.id else state.selectedTabId,
        )
        is TabListAction.AddMultipleTabsAction -> state.copy(
            tabs = state.tabs + action.tabs.filter { t -> state.tabs.none { it.id == t.id } },
            selectedTabId = state.selectedTabId ?: action.tabs.firstOrNull()?.id,
        )
        is TabListAction.SelectTabAction ->
            if (state.tabs.any { it.id == action.tabId }) state.copy(selectedTabId = action.tabId) else state
        is TabListAction.RemoveTabAction -> removeTabs(state, listOf(action.tabId), action.selectParentIfExists)
        is TabListAction.RemoveTabsAction -> removeTabs(state, action.tabIds, false)
        is TabListAction.MoveTabsAction -> {
            val moving = state.tabs.filter { it.id in action.tabIds }
            val rest = state.tabs.filter { it.id !in action.tabIds }
            val target = rest.indexOfFirst { it.id == action.targetTabId }
            if (target < 0) state else {
                val at = if (action.placeAfter) target + 1 else target
                state.copy(tabs = rest.subList(0, at) + moving + rest.subList(at, rest.size))
            }
        }
        is TabListAction.RestoreAction -> state.copy(
            tabs = state.tabs + action.tabs.filter { t -> state.tabs.none { it.id == t.id } },
            selectedTabId = state.selectedTabId ?: action.selectedTabId,
        )
        is TabListAction.RemoveAllTabsAction -> removeTabs(state, state.tabs.map { it.id }, false)
        TabListAction.RemoveAllPrivateTabsAction -> removeTabs(state, state.tabs.filter { it.content.private }.map { it.id }, false)
        TabListAction.RemoveAllNormalTabsAction -> removeTabs(state, state.tabs.filter { !it.content.private }.map { it.id }, false)
    }

    private fun removeTabs(state: BrowserState, ids: List<String>, selectParent: Boolean): BrowserState {
        val removed = state.tabs.filter { it.id in ids }
        if (removed.isEmpty()) return state
        val remaining = state.tabs.filter { it.id !in ids }
        val selected = if (state.selectedTabId == null || state.selectedTabId !in ids) state.selectedTabId else {
            val old = state.tabs.first { it.id == state.selectedTabId }
            val parent = if (selectParent) remaining.firstOrNull { it.id == old.parentId } else null
            val index = state.tabs.indexOf(old)
            // Else the tab now at the closed one's place, or the nearest one of its mode (left first).
            parent?.id ?: remaining.withIndex().filter { it.value.content.private == old.content.private }
                .minByOrNull { kotlin.math.abs(it.index - index) }?.value?.id
        }
        // Every removal here keeps its tabs for undo. In Android Components the reducer does not
        // do this: removed tabs become recoverable only through UndoMiddleware, when the store has
        // it installed.
        return state.copy(
            tabs = remaining,
            selectedTabId = selected,
            undoTabs = removed,
            undoSelectedTabId = state.selectedTabId?.takeIf { it in ids },
        )
    }

    // Another page (not the same one again, nor a jump within it) has no title until it reports its own.
    private fun withUrl(c: ContentState, url: String) =
        if (c.url.substringBefore('#') == url.substringBefore('#')) c.copy(url = url) else c.copy(url = url, title = "")

    private fun reduceContent(c: ContentState, action: ContentAction): ContentState = when (action) {
        is ContentAction.UpdateUrlAction -> withUrl(c, action.url)
        is ContentAction.UpdateTitleAction -> c.copy(title = action.title)
        is ContentAction.UpdateProgressAction -> c.copy(progress = action.progress)
        is ContentAction.UpdateLoadingStateAction -> c.copy(loading = action.loading)
        is ContentAction.UpdateSearchTermsAction -> c.copy(searchTerms = action.searchTerms)
        is ContentAction.UpdateThumbnailAction -> c.copy(thumbnail = action.thumbnail)
        is ContentAction.UpdateIconAction -> if (c.url == action.pageUrl) c.copy(icon = action.icon) else c
        is ContentAction.UpdateBackNavigationStateAction -> c.copy(canGoBack = action.canGoBack)
        is ContentAction.UpdateForwardNavigationStateAction -> c.copy(canGoForward = action.canGoForward)
        is ContentAction.UpdateDesktopModeAction -> c.copy(desktopMode = action.enabled)
        is ContentAction.UpdateDownloadAction -> c.copy(download = action.download)
        is ContentAction.ConsumeDownloadAction -> if (c.download?.id == action.downloadId) c.copy(download = null) else c
        is ContentAction.UpdatePromptRequestAction -> c.copy(promptRequests = c.promptRequests + action.promptRequest)
        is ContentAction.ConsumePromptRequestAction -> c.copy(promptRequests = c.promptRequests - action.promptRequest)
        is ContentAction.UpdatePermissionsRequest -> c.copy(permissionRequestsList = c.permissionRequestsList + action.permissionRequest)
        is ContentAction.ConsumePermissionsRequest -> c.copy(permissionRequestsList = c.permissionRequestsList - action.permissionRequest)
        is ContentAction.UpdateAppIntentAction -> c.copy(appIntent = action.appIntent)
        is ContentAction.ConsumeAppIntentAction -> c.copy(appIntent = null)
        is ContentAction.UpdateWebAppManifestAction -> c.copy(webAppManifest = action.webAppManifest)
        is ContentAction.UpdateFirstContentfulPaintStateAction -> c.copy(firstContentfulPaint = action.firstContentfulPaint)
        is ContentAction.FullScreenChangedAction -> c.copy(fullScreen = action.fullScreenEnabled)
        is ContentAction.PictureInPictureChangedAction -> c.copy(pictureInPictureEnabled = action.pipEnabled)
        is ContentAction.UpdateHitResultAction -> c.copy(hitResult = action.hitResult)
        is ContentAction.ConsumeHitResultAction -> c.copy(hitResult = null)
        is ContentAction.UpdateWindowRequestAction -> c.copy(windowRequest = action.windowRequest)
        is ContentAction.ConsumeWindowRequestAction -> c.copy(windowRequest = null)
        is ContentAction.UpdateIsSearchAction -> c.copy(isSearch = action.isSearch, searchEngineName = action.searchEngineName)
    }

    private fun updateContent(state: BrowserState, id: String, update: (ContentState) -> ContentState) = state.copy(
        tabs = state.tabs.map { if (it.id == id) it.copy(content = update(it.content)) else it },
        customTabs = state.customTabs.map { if (it.id == id) it.copy(content = update(it.content)) else it },
    )

    private fun updateEngine(state: BrowserState, id: String, update: (EngineState) -> EngineState) = state.copy(
        tabs = state.tabs.map { if (it.id == id) it.copy(engineState = update(it.engineState)) else it },
        customTabs = state.customTabs.map { if (it.id == id) it.copy(engineState = update(it.engineState)) else it },
    )
}
