// Stand-in for Mozilla Android Components feature-recentlyclosed's RecentlyClosedMiddleware
// (mozilla.components.feature.recentlyclosed): the regular tabs that the store removes are kept, newest
// first and at most maxSavedTabs, in BrowserState.closedTabs. They are kept in SQLite too and put back
// into the next process's store, as the library's storage does.
package mozilla.components.feature.recentlyclosed

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import mozilla.components.browser.state.action.BrowserAction
import mozilla.components.browser.state.action.InitAction
import mozilla.components.browser.state.action.RecentlyClosedAction
import mozilla.components.browser.state.action.TabListAction
import mozilla.components.browser.state.state.BrowserState
import mozilla.components.browser.state.state.recover.TabState
import mozilla.components.lib.state.Middleware
import mozilla.components.lib.state.MiddlewareContext

class RecentlyClosedMiddleware(context: Context, private val maxSavedTabs: Int) : Middleware<BrowserState, BrowserAction> {
    private val database = object : SQLiteOpenHelper(context, "recently_closed_tabs", null, 1) {
        override fun onCreate(db: SQLiteDatabase) =
            db.execSQL("CREATE TABLE closed_tabs (id TEXT PRIMARY KEY NOT NULL, url TEXT NOT NULL, title TEXT NOT NULL, position INTEGER NOT NULL)")
        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
    }

    override fun invoke(context: MiddlewareContext<BrowserState, BrowserAction>, next: (BrowserAction) -> Unit, action: BrowserAction) {
        val tabs = context.state.tabs
        val closed = when (action) {
            is TabListAction.RemoveTabAction -> tabs.filter { it.id == action.tabId }
            is TabListAction.RemoveTabsAction -> tabs.filter { it.id in action.tabIds }
            is TabListAction.RemoveAllTabsAction -> tabs.takeIf { action.recoverable }.orEmpty()
            TabListAction.RemoveAllNormalTabsAction -> tabs
            else -> emptyList()
        }.filter { !it.content.private }.map { TabState(it.id, it.content.url, it.content.title) }
        val before = context.state.closedTabs
        next(action)
        if (closed.isNotEmpty()) context.dispatch(RecentlyClosedAction.AddClosedTabsAction(closed.reversed(), maxSavedTabs))
        if (action is InitAction) restore().takeIf { it.isNotEmpty() }?.let { context.dispatch(RecentlyClosedAction.AddClosedTabsAction(it, maxSavedTabs)) }
        else if (context.state.closedTabs != before) save(context.state.closedTabs)
    }

    /**
     * Rewrites the whole table synchronously inside the dispatch, whereas the library's storage
     * writes off the store's thread.
     */
    private fun save(tabs: List<TabState>) = database.writableDatabase.run {
        beginTransaction()
        try {
            delete("closed_tabs", null, null)
            tabs.forEachIndexed { i, tab ->
                insert("closed_tabs", null, ContentValues().apply { put("id", tab.id); put("url", tab.url); put("title", tab.title); put("position", i) })
            }
            setTransactionSuccessful()
        } finally {
            endTransaction()
        }
    }

    private fun restore(): List<TabState> = database.readableDatabase.query("closed_tabs", null, null, null, null, null, "position").use { c ->
        generateSequence { if (c.moveToNext()) TabState(c.getString(c.getColumnIndexOrThrow("id")), c.getString(c.getColumnIndexOrThrow("url")), c.getString(c.getColumnIndexOrThrow("title"))) else null }.toList()
    }
}
