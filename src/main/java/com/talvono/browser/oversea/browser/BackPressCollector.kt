package com.talvono.browser.oversea.browser

import kotlinx.coroutines.flow.FlowCollector
import mozilla.components.browser.state.state.SessionState

/**
 * Collects session updates and, when the content flags allow it, presses back in [BaseBrowserFragment]
 * and resets [BaseBrowserFragment.updateLoading].
 */
class BackPressCollector(private val fragment: BaseBrowserFragment) : FlowCollector<SessionState> {
    override suspend fun emit(tabSession: SessionState) {
        // Back is pressed only when A is false, q is true and the fragment is still attached.
        if (!tabSession.content.pictureInPictureEnabled && tabSession.content.fullScreen && fragment.isAdded) {
            fragment.onBackPressed()
            fragment.updateLoading(false)
        }
    }
}
