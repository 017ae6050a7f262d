// Stand-in for Mozilla Android Components browser-state selectors
// (mozilla.components.browser.state.selector): lookups over BrowserState.
package mozilla.components.browser.state.selector

import mozilla.components.browser.state.state.BrowserState
import mozilla.components.browser.state.state.CustomTabSessionState
import mozilla.components.browser.state.state.SessionState
import mozilla.components.browser.state.state.TabSessionState

val BrowserState.selectedTab: TabSessionState?
    get() = selectedTabId?.let { findTab(it) }

val BrowserState.normalTabs: List<TabSessionState>
    get() = tabs.filter { !it.content.private }

val BrowserState.privateTabs: List<TabSessionState>
    get() = tabs.filter { it.content.private }

fun BrowserState.findTab(tabId: String): TabSessionState? = tabs.firstOrNull { it.id == tabId }

fun BrowserState.findCustomTab(tabId: String): CustomTabSessionState? = customTabs.firstOrNull { it.id == tabId }

fun BrowserState.findTabOrCustomTab(tabId: String): SessionState? = findTab(tabId) ?: findCustomTab(tabId)

fun BrowserState.findTabOrCustomTabOrSelectedTab(tabId: String? = null): SessionState? =
    if (tabId != null) findTabOrCustomTab(tabId) else selectedTab

/** The custom tab [customTabId] when given (null if there is none), else the selected tab. */
fun BrowserState.findCustomTabOrSelectedTab(customTabId: String? = null): SessionState? =
    if (customTabId != null) findCustomTab(customTabId) else selectedTab

fun BrowserState.findNormalOrPrivateTabByUrl(url: String, private: Boolean): TabSessionState? =
    getNormalOrPrivateTabs(private).firstOrNull { it.content.url == url }

fun BrowserState.getNormalOrPrivateTabs(private: Boolean): List<TabSessionState> =
    if (private) privateTabs else normalTabs

/** The selected tab when it is a normal (not private) tab. */
val BrowserState.selectedNormalTab: TabSessionState?
    get() = selectedTab?.takeIf { !it.content.private }
