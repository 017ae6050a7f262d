// Stand-in for Mozilla Android Components feature-session SessionUseCases (mozilla.components.feature.session):
// load, reload, stop, navigate and desktop-mode use cases that dispatch EngineActions for a tab.
package mozilla.components.feature.session

import mozilla.components.browser.state.action.EngineAction
import mozilla.components.browser.state.action.LastAccessAction
import mozilla.components.browser.state.action.TabListAction
import mozilla.components.browser.state.selector.findTabOrCustomTabOrSelectedTab
import mozilla.components.browser.state.state.SessionState
import mozilla.components.browser.state.state.createTab
import mozilla.components.browser.state.store.BrowserStore
import mozilla.components.concept.engine.EngineSession.LoadUrlFlags

class SessionUseCases(
    private val store: BrowserStore,
    private val onNoTab: (String) -> String = { url ->
        createTab(url, source = SessionState.Source.NEW_TAB).also { store.dispatch(TabListAction.AddTabAction(it, select = true)) }.id
    },
) {
    fun interface LoadUrlUseCase {
        /**
         * The interface's invoke takes only a URL and flags here, while LoadUrlUseCase.invoke in
         * Mozilla Android Components also takes additionalHeaders and gives flags and headers
         * default values.
         */
        fun invoke(url: String, flags: LoadUrlFlags)
    }

    abstract class StoreBoundUseCase internal constructor(protected val store: BrowserStore) {
        protected fun tabId(tabId: String?): String? = store.state.findTabOrCustomTabOrSelectedTab(tabId)?.id
    }

    class DefaultLoadUrlUseCase internal constructor(store: BrowserStore, private val onNoTab: (String) -> String) :
        StoreBoundUseCase(store), LoadUrlUseCase {
        override fun invoke(url: String, flags: LoadUrlFlags) = invoke(url, store.state.selectedTabId, flags)

        operator fun invoke(
            url: String,
            sessionId: String? = null,
            flags: LoadUrlFlags = LoadUrlFlags.none(),
            additionalHeaders: Map<String, String>? = null,
        ) {
            val id = tabId(sessionId) ?: onNoTab(url)
            store.dispatch(EngineAction.LoadUrlAction(id, url, flags, additionalHeaders))
        }
    }

    class ReloadUrlUseCase internal constructor(store: BrowserStore) : StoreBoundUseCase(store) {
        operator fun invoke(tabId: String? = store.state.selectedTabId, flags: LoadUrlFlags = LoadUrlFlags.none()) {
            tabId(tabId)?.let { store.dispatch(EngineAction.ReloadAction(it, flags)) }
        }
    }

    class StopLoadingUseCase internal constructor(store: BrowserStore) : StoreBoundUseCase(store) {
        operator fun invoke(tabId: String? = store.state.selectedTabId) {
            tabId(tabId)?.let { store.dispatch(EngineAction.StopLoadingAction(it)) }
        }
    }

    class GoBackUseCase internal constructor(store: BrowserStore) : StoreBoundUseCase(store) {
        operator fun invoke(tabId: String? = store.state.selectedTabId) {
            tabId(tabId)?.let { store.dispatch(EngineAction.GoBackAction(it)) }
        }
    }

    class GoForwardUseCase internal constructor(store: BrowserStore) : StoreBoundUseCase(store) {
        operator fun invoke(tabId: String? = store.state.selectedTabId) {
            tabId(tabId)?.let { store.dispatch(EngineAction.GoForwardAction(it)) }
        }
    }

    class RequestDesktopSiteUseCase internal constructor(store: BrowserStore) : StoreBoundUseCase(store) {
        operator fun invoke(enable: Boolean, tabId: String? = store.state.selectedTabId) {
            tabId(tabId)?.let { store.dispatch(EngineAction.ToggleDesktopModeAction(it, enable)) }
        }
    }

    /** Stamps a tab (the selected one by default) as accessed now. */
    class UpdateLastAccessUseCase internal constructor(store: BrowserStore) : StoreBoundUseCase(store) {
        operator fun invoke(tabId: String? = store.state.selectedTabId, lastAccess: Long = System.currentTimeMillis()) {
            tabId(tabId)?.let { store.dispatch(LastAccessAction.UpdateLastAccessAction(it, lastAccess)) }
        }
    }

    val loadUrl by lazy { DefaultLoadUrlUseCase(store, onNoTab) }
    val reload by lazy { ReloadUrlUseCase(store) }
    val stopLoading by lazy { StopLoadingUseCase(store) }
    val goBack by lazy { GoBackUseCase(store) }
    val goForward by lazy { GoForwardUseCase(store) }
    val requestDesktopSite by lazy { RequestDesktopSiteUseCase(store) }
    val updateLastAccess by lazy { UpdateLastAccessUseCase(store) }
}

/** SessionUseCases under the minified names the app's Java reaches: a() is its load-URL use case. */
class b_2(store: BrowserStore) {
    private val useCases = SessionUseCases(store)

    fun a(): h_2 = h_2 { url, flags, additionalHeaders -> useCases.loadUrl(url, null, flags ?: LoadUrlFlags.none(), additionalHeaders) }

    /** Loads a URL in the selected tab (a new tab when there is none). */
    fun interface h_2 {
        fun invoke(url: String, flags: LoadUrlFlags?, additionalHeaders: Map<String, String>?)

        /** The call with defaults: bit 1 of mask leaves the flags out (none), bit 2 the headers. */
        object a_2 {
            @JvmStatic fun a(useCase: h_2, url: String, flags: LoadUrlFlags?, mask: Int) =
                useCase.invoke(url, if (mask and 2 != 0) LoadUrlFlags.none() else flags, null)
        }
    }
}
