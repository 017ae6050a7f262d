/*
 * Packs unrelated deferred actions into one function object: the constructor stores an integer
 * kind and two untyped values, and invoke() switches on the kind, casts first and second to the
 * types that case needs and runs the action. Callers must pair each kind with values of the
 * matching types, because a mismatch only throws ClassCastException when invoke() runs, not at
 * construction. Kinds 0 to 9 have their own cases, and any other kind falls through to the
 * tab-scrolling case. Case 9 returns whatever createTrayComponent returns, and every other case
 * returns Unit.
 */
package app.eldania

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import app.analytics.EventLogger
import app.ext.BookmarkFolderHelper
import app.facts.notifyActionListeners
import app.ids.BookmarkEditArgs
import app.search.SearchDialogs
import app.sessions.SessionQueries
import app.storage.HistoryEntry
import com.talvono.browser.oversea.tabstray.viewholders.PrivateBrowserPageViewHolder as TabsTrayController2
import app.ui.frame.MessageFactory
import com.talvono.browser.oversea.browser.BaseBrowserFragment
import com.talvono.browser.oversea.components.bottombar.BrowserMenuBuilder
import com.talvono.browser.oversea.library.bookmarks.BookmarkFragment
import com.talvono.browser.oversea.search.browserawesomebar.SearchSuggestionProvider
import com.talvono.browser.oversea.tabstray.browser.NormalBrowserTrayList
import kotlin.jvm.internal.Ref
import mozilla.components.browser.state.state.content.DownloadState
import mozilla.components.concept.identitycredential.Provider

/**
 * Runs one of several small actions; [kind] selects the action and
 * [first] / [second] hold the values it works on.
 */
class ActionInvoker(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : () -> Any? {

    /**
     * Shortcut for kind 7 whose parameters are swapped: the first argument is stored as second and
     * runs first, so ActionInvoker(a, b) calls a() and then b().
     */
    constructor(second: () -> Any?, first: () -> Any?) : this(7, first, second)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val d = first as BookmarkFragment
                // The block runs only while the bookmark fragment is attached; otherwise the call
                // does nothing and still returns Unit.
                if (d.isAdded) {
                    val block = second as () -> Any?
                    block()
                }
                Unit
            }
            1 -> {
                val d = first as (Provider) -> Any?
                val provider = second as Provider
                d(provider)
                Unit
            }
            2 -> {
                val d = first as BaseBrowserFragment
                val download = second as DownloadState
                // Removes the entry keyed by the download's sessionId, not the DownloadState itself.
                d.downloadViewModel.downloadStates.remove(download.sessionId)
                Unit
            }
            3 -> {
                val d = first as BaseBrowserFragment
                val guid = second as String
                // Opens the bookmark edit destination for guid from a fragment; case 4 reaches the
                // same destination id through a menu's nav controller.
                BookmarkFolderHelper.navigate(d, 2131296538, BookmarkEditArgs(guid))
                Unit
            }
            4 -> {
                val d = first as BrowserMenuBuilder
                val objectRef = second as Ref.ObjectRef<*>
                // The guid is read from the ref when invoke() runs, so the value last assigned to
                // element before the call is used, not the value held at construction.
                val guid = objectRef.element as String
                MessageFactory.navigate(d.navController, 2131296538, BookmarkEditArgs(guid))
                Unit
            }
            5 -> {
                val d = first as SearchSuggestionProvider
                val query = second as String
                // The last argument marks which of the optional arguments take their defaults.
                SearchDialogs.SearchRequestListener.AnalyticsTracker.track(d.searchEngine, query, null, null, 6)
                Unit
            }
            6 -> {
                val key = (second as HistoryEntry).key
                // Loads the entry's URL; 14 marks the remaining arguments as defaulted.
                (first as mozilla.components.feature.session.SessionUseCases.LoadUrlUseCase).invoke(
                    key.a
                )
                notifyActionListeners("history_suggestion_clicked")
                Unit
            }
            7 -> {
                val block = second as () -> Any?
                val d = first as () -> Any?
                block()
                d()
                Unit
            }
            8 -> {
                val d = first as EventLogger
                val block = second as () -> Any?
                d.logEvent("ai_click_send_message")
                block()
                Unit
            }
            9 -> {
                val d = first as NormalBrowserTrayList
                val context = second as Context
                NormalBrowserTrayList.createTrayComponent(d, context)
            }
            else -> {
                val d = first as TabsTrayController2
                val layoutManager = second as GridLayoutManager
                val browserState = d.store.state
                val selectedTabId = browserState.selectedTabId
                // Looks for the selected tab among the sessions from sessionsOf(browserState,
                // true); with no selected id or no match, tab stays null and no scroll happens.
                val tab = selectedTabId?.let { sessionId ->
                    SessionQueries.sessionsOf(browserState, true).firstOrNull { it.sessionId == sessionId }
                }
                tab?.let {
                    // The scroll position is the tab's index in the tabOrder list, not in the list
                    // it was found in.
                    val index = SessionQueries.tabOrder(d.store.state).indexOf(it)
                    layoutManager.scrollToPosition(index)
                }
                Unit
            }
        }
    }
}
