// Stand-in for Mozilla Android Components feature-recentlyclosed's RecentlyClosedMiddleware
// (mozilla.components.feature.recentlyclosed): the regular tabs that the store removes are kept, newest
// first and at most maxSavedTabs, in BrowserState.closedTabs. They are kept in memory only.
package mozilla.components.feature.recentlyclosed

import mozilla.components.browser.state.action.BrowserAction
import mozilla.components.browser.state.action.RecentlyClosedAction
import mozilla.components.browser.state.action.TabListAction
import mozilla.components.browser.state.state.BrowserState
import mozilla.components.browser.state.state.recover.TabState
import mozilla.components.lib.state.Middleware
import mozilla.components.lib.state.MiddlewareContext

class RecentlyClosedMiddleware(private val maxSavedTabs: Int) : Middleware<BrowserState, BrowserAction> {

    override fun invoke(context: MiddlewareContext<BrowserState, BrowserAction>, next: (BrowserAction) -> Unit, action: BrowserAction) {
        val tabs = context.state.tabs
        val closed = when (action) {
            is TabListAction.RemoveTabAction -> tabs.filter { it.id == action.tabId }
            is TabListAction.RemoveTabsAction -> tabs.filter { it.id in action.tabIds }
            is TabListAction.RemoveAllTabsAction -> tabs.takeIf { action.recoverable }.orEmpty()
            TabListAction.RemoveAllNormalTabsAction -> tabs
            else -> emptyList()
        }.filter { !it.content.private }.map { TabState(it.id, it.content.url, it.content.title) }
        next(action)
        if (closed.isNotEmpty()) context.dispatch(RecentlyClosedAction.AddClosedTabsAction(closed.reversed(), maxSavedTabs))
    }
}
