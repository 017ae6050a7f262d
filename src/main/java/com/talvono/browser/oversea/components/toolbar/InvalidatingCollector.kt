/*
 * Ignores each emitted session state and only asks the menu presenter's toolbar to invalidate its
 * actions, redrawing them.
 */
package com.talvono.browser.oversea.components.toolbar

import fragmenttoolbar.MenuPresenter
import kotlinx.coroutines.flow.FlowCollector
import mozilla.components.browser.state.state.SessionState

class InvalidatingCollector(private val receiver: MenuPresenter) : FlowCollector<SessionState> {
    override suspend fun emit(value: SessionState) {
        receiver.toolbar.invalidateActions()
    }
}
