package com.talvono.browser.oversea.browser

import kotlinx.coroutines.flow.FlowCollector
import ye.s_2

/**
 * Collects session updates and, when the content flags allow it, presses back in [BaseBrowserFragment]
 * and resets [BaseBrowserFragment.updateLoading].
 */
class BackPressCollector(private val fragment: BaseBrowserFragment) : FlowCollector<s_2> {
    override suspend fun emit(tabSession: s_2) {
        // Back is pressed only when A is false, q is true and the fragment is still attached.
        if (!tabSession.h().A && tabSession.h().q && fragment.isAdded) {
            fragment.onBackPressed()
            fragment.updateLoading(false)
        }
    }
}
