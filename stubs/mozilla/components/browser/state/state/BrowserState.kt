// Stand-in for Mozilla Android Components browser-state state classes
// (mozilla.components.browser.state.state): BrowserState, SessionState, TabSessionState,
// CustomTabSessionState, ContentState, EngineState, SearchState and tab creation.
package mozilla.components.browser.state.state

import android.graphics.Bitmap
import mozilla.components.browser.state.search.SearchEngine
import mozilla.components.browser.state.state.content.DownloadState
import mozilla.components.concept.engine.EngineSession
import mozilla.components.concept.engine.manifest.WebAppManifest
import mozilla.components.concept.engine.prompt.PromptRequest
import mozilla.components.lib.state.State
import java.util.UUID

/**
 * Holds only the fields listed here. The library's BrowserState has more, for example its
 * extensions.
 */
data class BrowserState(
    val tabs: List<TabSessionState> = emptyList(),
    val customTabs: List<CustomTabSessionState> = emptyList(),
    val selectedTabId: String? = null,
    val search: SearchState = SearchState(),
    val downloads: Map<String, DownloadState> = emptyMap(),
    val restoreComplete: Boolean = false,
    val undoTabs: List<TabSessionState> = emptyList(),
    val undoSelectedTabId: String? = null,
    val tabPartitions: Map<String, TabPartition> = emptyMap(),
    val closedTabs: List<mozilla.components.browser.state.state.recover.TabState> = emptyList(),
) : State

interface SessionState {
    val id: String
    val content: ContentState
    val engineState: EngineState
    val contextId: String?
    fun createCopy(
        id: String = this.id,
        content: ContentState = this.content,
        engineState: EngineState = this.engineState,
    ): SessionState

    enum class Source { NONE, RESTORED, ACTION_VIEW, ACTION_SEND, ACTION_SEARCH, HOME_SCREEN, NEW_TAB, INTERNAL, MENU, CUSTOM_TAB }
}

data class TabSessionState(
    override val id: String = UUID.randomUUID().toString(),
    override val content: ContentState,
    override val engineState: EngineState = EngineState(),
    val parentId: String? = null,
    override val contextId: String? = null,
    val lastAccess: Long = 0L,
    val createdAt: Long = System.currentTimeMillis(),
    val source: SessionState.Source = SessionState.Source.NONE,
    val restored: Boolean = false,
    val historyMetadata: mozilla.components.concept.storage.HistoryMetadataKey? = null,
    val readerState: ReaderState = ReaderState(),
    val lastMediaAccessState: LastMediaAccessState = LastMediaAccessState(),
) : SessionState {
    override fun createCopy(id: String, content: ContentState, engineState: EngineState) =
        copy(id = id, content = content, engineState = engineState)
}

data class CustomTabSessionState(
    override val id: String = UUID.randomUUID().toString(),
    override val content: ContentState,
    override val engineState: EngineState = EngineState(),
    override val contextId: String? = null,
) : SessionState {
    override fun createCopy(id: String, content: ContentState, engineState: EngineState) =
        copy(id = id, content = content, engineState = engineState)
}

data class ContentState(
    val url: String,
    val private: Boolean = false,
    val title: String = "",
    val progress: Int = 0,
    val loading: Boolean = false,
    val searchTerms: String = "",
    val thumbnail: Bitmap? = null,
    val icon: Bitmap? = null,
    val download: DownloadState? = null,
    val canGoBack: Boolean = false,
    val canGoForward: Boolean = false,
    val desktopMode: Boolean = false,
    val promptRequests: List<PromptRequest> = emptyList(),
    val permissionRequestsList: List<mozilla.components.concept.engine.permission.PermissionRequest> = emptyList(),
    val webAppManifest: WebAppManifest? = null,
    val appIntent: AppIntentState? = null,
    val firstContentfulPaint: Boolean = false,
    val fullScreen: Boolean = false,
    val pictureInPictureEnabled: Boolean = false,
    val isSearch: Boolean = false,
    val searchEngineName: String = "",
    /** What a long press hit, until its context menu is handled. */
    val hitResult: mozilla.components.concept.engine.HitResult? = null,
    /** A page's request for a new window, until it is handled. */
    val windowRequest: mozilla.components.concept.engine.window.WindowRequest? = null,
)

data class ReaderState(
    val readerable: Boolean = false,
    val active: Boolean = false,
    val checkRequired: Boolean = false,
    val connectRequired: Boolean = false,
    val baseUrl: String? = null,
    val activeUrl: String? = null,
)

data class AppIntentState(val url: String, val appIntent: android.content.Intent?)

data class EngineState(
    val engineSession: EngineSession? = null,
    val engineObserver: EngineSession.Observer? = null,
    val crashed: Boolean = false,
    val initialLoadFlags: EngineSession.LoadUrlFlags = EngineSession.LoadUrlFlags.none(),
)

data class SearchState(
    val regionSearchEngines: List<SearchEngine> = emptyList(),
    val customSearchEngines: List<SearchEngine> = emptyList(),
    val applicationSearchEngines: List<SearchEngine> = emptyList(),
    val additionalSearchEngines: List<SearchEngine> = emptyList(),
    val additionalAvailableSearchEngines: List<SearchEngine> = emptyList(),
    val hiddenSearchEngines: List<SearchEngine> = emptyList(),
    val disabledSearchEngineIds: List<String> = emptyList(),
    val userSelectedSearchEngineId: String? = null,
    val userSelectedSearchEngineName: String? = null,
    val regionSearchEnginesOrder: List<String> = emptyList(),
    val complete: Boolean = false,
) {
    val availableSearchEngines: List<SearchEngine>
        get() = hiddenSearchEngines + additionalAvailableSearchEngines
}

/** The engines in use: region, custom and additional ones, less the disabled ones. */
val SearchState.searchEngines: List<SearchEngine>
    get() = (regionSearchEngines + customSearchEngines + additionalSearchEngines)
        .filter { it.id !in disabledSearchEngineIds }

/** The engine the user chose, else the one with the chosen name, else the first engine. */
val SearchState.selectedOrDefaultSearchEngine: SearchEngine?
    get() = searchEngines.firstOrNull { it.id == userSelectedSearchEngineId }
        ?: searchEngines.firstOrNull { userSelectedSearchEngineName != null && it.name == userSelectedSearchEngineName }
        ?: searchEngines.firstOrNull()

fun createTab(
    url: String,
    private: Boolean = false,
    id: String = UUID.randomUUID().toString(),
    parent: TabSessionState? = null,
    title: String = "",
    contextId: String? = null,
    source: SessionState.Source = SessionState.Source.NONE,
    searchTerms: String = "",
    engineSession: EngineSession? = null,
    historyMetadata: mozilla.components.concept.storage.HistoryMetadataKey? = null,
): TabSessionState = TabSessionState(
    id = id,
    content = ContentState(url = url, private = private, title = title, searchTerms = searchTerms),
    engineState = EngineState(engineSession = engineSession),
    parentId = parent?.id,
    contextId = contextId,
    source = source,
    historyMetadata = historyMetadata,
)

fun createCustomTab(url: String, id: String = UUID.randomUUID().toString(), private: Boolean = false) =
    CustomTabSessionState(id = id, content = ContentState(url = url, private = private))
