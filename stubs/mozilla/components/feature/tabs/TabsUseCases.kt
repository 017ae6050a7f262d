// Stand-in for Mozilla Android Components feature-tabs TabsUseCases (mozilla.components.feature.tabs):
// add, select, remove, move, restore and undo tabs through the BrowserStore.
package mozilla.components.feature.tabs

import mozilla.components.browser.session.storage.SessionStorage
import mozilla.components.browser.state.action.EngineAction
import mozilla.components.browser.state.action.TabListAction
import mozilla.components.browser.state.action.UndoAction
import mozilla.components.browser.state.selector.findNormalOrPrivateTabByUrl
import mozilla.components.browser.state.state.SessionState
import mozilla.components.browser.state.state.TabSessionState
import mozilla.components.browser.state.state.createTab
import mozilla.components.browser.state.store.BrowserStore
import mozilla.components.concept.engine.EngineSession
import mozilla.components.concept.engine.EngineSession.LoadUrlFlags
import mozilla.components.concept.storage.HistoryMetadataKey

class TabsUseCases(private val store: BrowserStore) {

    class SelectTabUseCase internal constructor(private val store: BrowserStore) {
        operator fun invoke(tabId: String) { store.dispatch(TabListAction.SelectTabAction(tabId)) }
    }

    class RemoveTabUseCase internal constructor(private val store: BrowserStore) {
        operator fun invoke(tabId: String) { store.dispatch(TabListAction.RemoveTabAction(tabId)) }
        operator fun invoke(tabId: String, selectParentIfExists: Boolean) {
            store.dispatch(TabListAction.RemoveTabAction(tabId, selectParentIfExists))
        }
    }

    class RemoveTabsUseCase internal constructor(val store: BrowserStore) {
        operator fun invoke(ids: List<String>) { store.dispatch(TabListAction.RemoveTabsAction(ids)) }
    }

    /** The defaults helper of [AddNewTabUseCase] under the minified names the app's Java calls. */
    object a_2 {
        /**
         * Adds a tab with [useCase]: a set bit of [mask] takes that argument's default instead of
         * the argument (bits as the caller clears them: url 0, startLoading 2, private 10; the
         * others in argument order, selectTab 1 ... source 7, historyMetadata 11).
         */
        @JvmStatic fun b(
            useCase: AddNewTabUseCase, url: String?, selectTab: Boolean, startLoading: Boolean,
            parentId: String?, flags: LoadUrlFlags?, contextId: String?, engineSession: EngineSession?,
            source: SessionState.Source?, private: Boolean, historyMetadata: HistoryMetadataKey?, mask: Int,
        ): String {
            fun given(bit: Int) = mask and (1 shl bit) == 0
            // Here a null url, flags or source falls back to its default even when its bit is
            // clear, whereas a compiled Kotlin default bridge passes the null on and the non-null
            // parameter check in invoke throws; searchTerms has no bit and is always empty.
            return useCase(
                url = if (given(0) && url != null) url else "about:blank",
                selectTab = if (given(1)) selectTab else true,
                startLoading = if (given(2)) startLoading else true,
                parentId = if (given(3)) parentId else null,
                flags = if (given(4) && flags != null) flags else LoadUrlFlags.none(),
                contextId = if (given(5)) contextId else null,
                engineSession = if (given(6)) engineSession else null,
                source = if (given(7) && source != null) source else SessionState.Source.NEW_TAB,
                private = if (given(10)) private else false,
                historyMetadata = if (given(11)) historyMetadata else null,
            )
        }
    }

    class AddNewTabUseCase internal constructor(private val store: BrowserStore) {
        operator fun invoke(
            url: String = "about:blank",
            selectTab: Boolean = true,
            startLoading: Boolean = true,
            parentId: String? = null,
            flags: LoadUrlFlags = LoadUrlFlags.none(),
            contextId: String? = null,
            engineSession: EngineSession? = null,
            source: SessionState.Source = SessionState.Source.NEW_TAB,
            searchTerms: String = "",
            private: Boolean = false,
            historyMetadata: HistoryMetadataKey? = null,
        ): String {
            val tab = createTab(
                url = url, private = private, parent = parentId?.let { id -> store.state.tabs.firstOrNull { it.id == id } },
                contextId = contextId, source = source, searchTerms = searchTerms, engineSession = engineSession,
                historyMetadata = historyMetadata,
            )
            store.dispatch(TabListAction.AddTabAction(tab, select = selectTab))
            // Unlike the library, which dispatches LoadUrlAction only when startLoading is set and
            // no engineSession was passed, this stub loads whenever startLoading is set, so a tab
            // given an engineSession gets the URL requested again.
            if (startLoading) store.dispatch(EngineAction.LoadUrlAction(tab.id, url, flags))
            return tab.id
        }
    }

    class RemoveAllTabsUseCase internal constructor(private val store: BrowserStore) {
        operator fun invoke(recoverable: Boolean = true) { store.dispatch(TabListAction.RemoveAllTabsAction(recoverable)) }
    }

    class RemoveNormalTabsUseCase internal constructor(private val store: BrowserStore) {
        operator fun invoke() { store.dispatch(TabListAction.RemoveAllNormalTabsAction) }
    }

    class RemovePrivateTabsUseCase internal constructor(private val store: BrowserStore) {
        operator fun invoke() { store.dispatch(TabListAction.RemoveAllPrivateTabsAction) }
    }

    open class UndoTabRemovalUseCase internal constructor(@JvmField val a: BrowserStore) {
        operator fun invoke() { a.dispatch(UndoAction.RestoreRecoverableTabs) }
    }

    /** [UndoTabRemovalUseCase] under its minified name: the app's toolbar action takes it from [h] and dispatches through its store [a]. */
    class n_2 internal constructor(store: BrowserStore) : UndoTabRemovalUseCase(store)

    class MoveTabsUseCase internal constructor(private val store: BrowserStore) {
        operator fun invoke(tabIds: List<String>, targetTabId: String?, placeAfter: Boolean) {
            if (targetTabId != null) store.dispatch(TabListAction.MoveTabsAction(tabIds, targetTabId, placeAfter))
        }
    }

    class RestoreUseCase internal constructor(private val store: BrowserStore, private val selectTab: SelectTabUseCase) {
        /** Restores the tabs saved in [storage], less those last used more than [tabTimeoutInMs] ago. */
        suspend operator fun invoke(storage: SessionStorage, tabTimeoutInMs: Long = Long.MAX_VALUE) {
            val now = System.currentTimeMillis()
            val restored = storage.restore { tab -> tabTimeoutInMs == Long.MAX_VALUE || now - tab.lastAccess <= tabTimeoutInMs }
            if (restored != null) invoke(restored.tabs, restored.selectedTabId)
            store.dispatch(mozilla.components.browser.state.action.RestoreCompleteAction)
        }

        operator fun invoke(tabs: List<TabSessionState>, selectTabId: String? = null) {
            store.dispatch(TabListAction.RestoreAction(tabs, selectTabId))
            // The reducer takes the saved selection only where no tab was selected: a tab opened before (a link that started the app) stays shown.
            selectTabId?.takeIf { store.state.selectedTabId == it }?.let { selectTab(it) }
        }
    }

    class SelectOrAddUseCase internal constructor(private val store: BrowserStore) {
        operator fun invoke(
            url: String,
            private: Boolean = false,
            source: SessionState.Source = SessionState.Source.NEW_TAB,
            flags: LoadUrlFlags = LoadUrlFlags.none(),
            historyMetadata: HistoryMetadataKey? = null,
        ): String {
            val existing = historyMetadata?.let { key -> store.state.tabs.firstOrNull { it.historyMetadata == key } }
                ?: store.state.findNormalOrPrivateTabByUrl(url, private)
            return if (existing != null) {
                store.dispatch(TabListAction.SelectTabAction(existing.id))
                existing.id
            } else {
                AddNewTabUseCase(store)(url, private = private, source = source, flags = flags, historyMetadata = historyMetadata)
            }
        }
    }

    val selectTab by lazy { SelectTabUseCase(store) }
    val removeTab by lazy { RemoveTabUseCase(store) }
    val removeTabs by lazy { RemoveTabsUseCase(store) }
    val addTab by lazy { AddNewTabUseCase(store) }
    val removeAllTabs by lazy { RemoveAllTabsUseCase(store) }
    val removeNormalTabs by lazy { RemoveNormalTabsUseCase(store) }
    val removePrivateTabs by lazy { RemovePrivateTabsUseCase(store) }
    /** The lazy [undo] use case under its minified name. */
    @JvmField val h: Lazy<n_2> = lazy { n_2(store) }
    val undo: UndoTabRemovalUseCase by h
    val restore by lazy { RestoreUseCase(store, selectTab) }
    val selectOrAddTab by lazy { SelectOrAddUseCase(store) }
    val moveTabs by lazy { MoveTabsUseCase(store) }
}
