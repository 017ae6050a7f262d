package com.talvono.browser.oversea.components.toolbar

import fragmenttoolbar.MenuPresenter
import kotlinx.coroutines.flow.FlowCollector
import sessionstate.TabSession

/**
 * The emitted tab is ignored; every emission only calls e() on the presenter's toolbar.
 */
class InvalidatingCollector(private val receiver: MenuPresenter) : FlowCollector<TabSession> {
    override suspend fun emit(value: TabSession) {
        receiver.toolbar.e()
    }
}
