package tray

import com.talvono.browser.oversea.tabstray.viewholders.TabViewHolder
import mozilla.components.browser.state.state.TabSessionState

/** What the tabs tray's tab list reports: taps, selection, closing, moving and back presses. */
interface TabsInteractor {
    fun onClick(tab: TabSessionState, holder: TabViewHolder, source: String?)

    fun onUnselect(tab: TabSessionState)

    fun onOpen(tab: TabSessionState, source: String?)

    fun onClose(tab: TabSessionState, source: String?)

    fun onMove(tabId: String, destinationId: String?, placeAfter: Boolean)

    /** Returns true when the press started a selection. */
    fun onLongPress(tab: TabSessionState, holder: TabViewHolder): Boolean

    /** Returns true when the press was consumed. */
    fun onBackPressed(): Boolean
}
