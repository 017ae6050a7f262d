/*
 * Routes toolbar and session events from history search into the store and host activity, through
 * a shared HistorySearchWiring. Submitted text becomes an UpdateQuery action. A session state
 * change dismisses the dialog and then opens the URL in a new tab, and a cancelled edit just
 * dismisses.
 */
package app.historysearch

import app.browser.search.SessionEventListener
import com.talvono.browser.oversea.BrowserDirection
import mozilla.components.concept.engine.EngineSession
import toolbar2.ToolbarInteractor

internal class HistorySearchListener(private val wiring: HistorySearchWiring) : SessionEventListener, ToolbarInteractor {

    override fun onUrlSubmitted(text: String) {
        wiring.searchStore.dispatch(HistorySearchAction.UpdateQuery(text))
    }

    override fun onSessionStateChanged(url: String, flags: EngineSession.LoadUrlFlags) {
        wiring.onDismiss()
        wiring.activity.openToBrowserAndLoad(url, newTab = true, from = BrowserDirection.FromHistorySearchDialog, flags = flags)
    }

    override fun onEditCancelled() {
        wiring.onDismiss()
    }

}
