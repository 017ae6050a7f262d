/*
 * Removes every tab by dispatching a remove-all action directly to the store reached through the
 * fragment's tabs use cases.
 */
package com.talvono.browser.oversea.home

import com.talvono.browser.oversea.ext.requireComponents
import mozilla.components.browser.state.action.TabListAction

private class RemoveAllTabsAction(private val fragment: HomeFragment) {
    suspend operator fun invoke() {
        fragment.requireComponents.useCases.tabsUseCases.removeTabs.store.dispatch(
            TabListAction.RemoveAllTabsAction()
        )
    }
}
