package com.talvono.browser.oversea.library.solnolio

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import R6.SolnoLioFragmentStore
import mozilla.components.browser.state.action.RecentlyClosedAction
import mozilla.components.browser.state.state.recover.TabState
import mozilla.components.browser.state.store.BrowserStore
import mozilla.components.feature.tabs.TabsUseCases

/**
 * Carries out the recently closed tabs screen's actions: closed tabs are removed from [store], the
 * screen's selection lives in [solnoLioStore].
 */
class SolnoLioController internal constructor(
    @JvmField val navController: NavController,
    @JvmField val store: BrowserStore,
    internal val solnoLioStore: SolnoLioFragmentStore,
    private val tabsUseCases: TabsUseCases,
) {
    /**
     * Each tab is removed from the closed tabs with its own action.
     */
    fun handleDelete(tabs: Set<TabState>) {
        tabs.forEach { store.dispatch(RecentlyClosedAction.RemoveClosedTabAction(it)) }
    }

    /**
     * Opens history in place of this screen, which is popped from the back stack.
     */
    fun handleNavigateToHistory() {
        navController.navigate(
            2131296352,
            Bundle(),
            NavOptions.Builder().setPopUpTo(2131296832, true, false).build()
        )
    }

    /**
     * Opens the closed tab's page (selecting a tab that already shows it) and shows the browser.
     */
    fun handleOpen(tab: TabState) {
        tabsUseCases.selectOrAddTab(tab.url)
        // Open again, it is no longer a closed tab.
        store.dispatch(RecentlyClosedAction.RemoveClosedTabAction(tab))
        navController.navigate(2131296538, null, null)
    }
}
