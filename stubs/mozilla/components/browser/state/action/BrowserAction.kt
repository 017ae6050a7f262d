// Stand-in for Mozilla Android Components browser-state actions
// (mozilla.components.browser.state.action): BrowserAction and its action families.
package mozilla.components.browser.state.action

import android.graphics.Bitmap
import mozilla.components.browser.state.search.SearchEngine
import mozilla.components.browser.state.state.CustomTabSessionState
import mozilla.components.browser.state.state.TabSessionState
import mozilla.components.browser.state.state.content.DownloadState
import mozilla.components.concept.engine.EngineSession
import mozilla.components.concept.engine.manifest.WebAppManifest
import mozilla.components.concept.engine.prompt.PromptRequest
import mozilla.components.lib.state.Action

/**
 * This stub declares only some of the library's action families and only some of their actions;
 * the real BrowserAction also has many others, such as system, extension, media-session, reader
 * and tracking-protection actions.
 */
sealed class BrowserAction : Action

object InitAction : BrowserAction()
object RestoreCompleteAction : BrowserAction()

sealed class TabListAction : BrowserAction() {
    data class AddTabAction(val tab: TabSessionState, val select: Boolean = false) : TabListAction()
    data class AddMultipleTabsAction(val tabs: List<TabSessionState>) : TabListAction()
    data class SelectTabAction(val tabId: String) : TabListAction()
    data class RemoveTabAction(val tabId: String, val selectParentIfExists: Boolean = true) : TabListAction()
    data class RemoveTabsAction(val tabIds: List<String>) : TabListAction()
    data class MoveTabsAction(val tabIds: List<String>, val targetTabId: String, val placeAfter: Boolean) : TabListAction()
    data class RestoreAction(val tabs: List<TabSessionState>, val selectedTabId: String? = null) : TabListAction()
    data class RemoveAllTabsAction(val recoverable: Boolean = true) : TabListAction()
    object RemoveAllPrivateTabsAction : TabListAction()
    object RemoveAllNormalTabsAction : TabListAction()
}

sealed class LastAccessAction : BrowserAction() {
    data class UpdateLastAccessAction(val tabId: String, val lastAccess: Long = System.currentTimeMillis()) : LastAccessAction()
}

sealed class UndoAction : BrowserAction() {
    object RestoreRecoverableTabs : UndoAction()
    object ClearRecoverableTabs : UndoAction()
}

sealed class CustomTabListAction : BrowserAction() {
    data class AddCustomTabAction(val tab: CustomTabSessionState) : CustomTabListAction()
    data class RemoveCustomTabAction(val tabId: String) : CustomTabListAction()
}

sealed class ContentAction : BrowserAction() {
    abstract val sessionId: String
    data class UpdateUrlAction(override val sessionId: String, val url: String) : ContentAction()
    data class UpdateTitleAction(override val sessionId: String, val title: String) : ContentAction()
    data class UpdateProgressAction(override val sessionId: String, val progress: Int) : ContentAction()
    data class UpdateLoadingStateAction(override val sessionId: String, val loading: Boolean) : ContentAction()
    data class UpdateSearchTermsAction(override val sessionId: String, val searchTerms: String) : ContentAction()
    data class UpdateThumbnailAction(override val sessionId: String, val thumbnail: Bitmap) : ContentAction()
    data class UpdateIconAction(override val sessionId: String, val pageUrl: String, val icon: Bitmap) : ContentAction()
    data class UpdateBackNavigationStateAction(override val sessionId: String, val canGoBack: Boolean) : ContentAction()
    data class UpdateForwardNavigationStateAction(override val sessionId: String, val canGoForward: Boolean) : ContentAction()
    data class UpdateDesktopModeAction(override val sessionId: String, val enabled: Boolean) : ContentAction()
    data class UpdateDownloadAction(override val sessionId: String, val download: DownloadState) : ContentAction()
    data class ConsumeDownloadAction(override val sessionId: String, val downloadId: String) : ContentAction()
    data class UpdatePromptRequestAction(override val sessionId: String, val promptRequest: PromptRequest) : ContentAction()
    data class ConsumePromptRequestAction(override val sessionId: String, val promptRequest: PromptRequest) : ContentAction()
    data class UpdatePermissionsRequest(override val sessionId: String, val permissionRequest: mozilla.components.concept.engine.permission.PermissionRequest) : ContentAction()
    data class ConsumePermissionsRequest(override val sessionId: String, val permissionRequest: mozilla.components.concept.engine.permission.PermissionRequest) : ContentAction()
    data class UpdateAppIntentAction(override val sessionId: String, val appIntent: mozilla.components.browser.state.state.AppIntentState) : ContentAction()
    data class ConsumeAppIntentAction(override val sessionId: String) : ContentAction()
    data class UpdateWebAppManifestAction(override val sessionId: String, val webAppManifest: WebAppManifest) : ContentAction()
    data class UpdateFirstContentfulPaintStateAction(override val sessionId: String, val firstContentfulPaint: Boolean) : ContentAction()
    data class FullScreenChangedAction(override val sessionId: String, val fullScreenEnabled: Boolean) : ContentAction()
    data class PictureInPictureChangedAction(override val sessionId: String, val pipEnabled: Boolean) : ContentAction()
    data class UpdateHitResultAction(override val sessionId: String, val hitResult: mozilla.components.concept.engine.HitResult) : ContentAction()
    data class ConsumeHitResultAction(override val sessionId: String) : ContentAction()
    data class UpdateWindowRequestAction(override val sessionId: String, val windowRequest: mozilla.components.concept.engine.window.WindowRequest) : ContentAction()
    data class ConsumeWindowRequestAction(override val sessionId: String) : ContentAction()
    data class UpdateIsSearchAction(override val sessionId: String, val isSearch: Boolean, val searchEngineName: String = "") : ContentAction()
}

sealed class EngineAction : BrowserAction() {
    abstract val tabId: String
    data class CreateEngineSessionAction(override val tabId: String) : EngineAction()
    data class LinkEngineSessionAction(override val tabId: String, val engineSession: EngineSession) : EngineAction()
    data class UnlinkEngineSessionAction(override val tabId: String) : EngineAction()
    data class LoadUrlAction(
        override val tabId: String,
        val url: String,
        val flags: EngineSession.LoadUrlFlags = EngineSession.LoadUrlFlags.none(),
        val additionalHeaders: Map<String, String>? = null,
    ) : EngineAction()
    data class ReloadAction(override val tabId: String, val flags: EngineSession.LoadUrlFlags = EngineSession.LoadUrlFlags.none()) : EngineAction()
    data class GoBackAction(override val tabId: String) : EngineAction()
    data class GoForwardAction(override val tabId: String) : EngineAction()
    data class StopLoadingAction(override val tabId: String) : EngineAction()
    data class ToggleDesktopModeAction(override val tabId: String, val enable: Boolean) : EngineAction()
}

sealed class DownloadAction : BrowserAction() {
    data class AddDownloadAction(val download: DownloadState) : DownloadAction()
    data class UpdateDownloadAction(val download: DownloadState) : DownloadAction()
    data class RemoveDownloadAction(val downloadId: String) : DownloadAction()
    data class RestoreDownloadStateAction(val download: DownloadState) : DownloadAction()
    data class RestoreDownloadsStateAction(val downloads: List<DownloadState>) : DownloadAction()
    data class DismissDownloadNotificationAction(val downloadId: String) : DownloadAction()
    object RemoveAllDownloadsAction : DownloadAction()
}

sealed class SearchAction : BrowserAction() {
    data class SetSearchEnginesAction(
        val regionSearchEngines: List<SearchEngine>,
        val customSearchEngines: List<SearchEngine>,
        val hiddenSearchEngines: List<SearchEngine>,
        val disabledSearchEngineIds: List<String>,
        val additionalSearchEngines: List<SearchEngine>,
        val additionalAvailableSearchEngines: List<SearchEngine>,
        val userSelectedSearchEngineId: String?,
        val userSelectedSearchEngineName: String?,
        val regionSearchEnginesOrder: List<String>,
    ) : SearchAction()
    data class SelectSearchEngineAction(val searchEngineId: String, val searchEngineName: String?) : SearchAction()
    data class UpdateCustomSearchEngineAction(val searchEngine: SearchEngine) : SearchAction()
    data class RemoveCustomSearchEngineAction(val searchEngineId: String) : SearchAction()
    data class ApplicationSearchEnginesLoaded(val applicationSearchEngines: List<SearchEngine>) : SearchAction()
}
