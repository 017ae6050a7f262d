package com.talvono.browser.oversea.home

import extensions.requireComponents
import tabs.TabsAction

private class RemoveAllTabsAction(private val fragment: HomeFragment) {
    /**
     * Clears every tab through the store behind the remove-tabs use case.
     */
    suspend operator fun invoke() {
        fragment.requireComponents.useCases.tabsUseCases.removeTabs.store.dispatch(
            TabsAction.RemoveAll
        )
    }
}
