/*
 * Forwards each tab strip selection to the controller's page callback and records the matching
 * page in the store, with position 0 as normal tabs and any other position as private.
 */
package com.talvono.browser.oversea.tabstray

import com.google.android.material.tabs.TabLayout

class TabsTrayTabSelectedListener(
    private val interactor: TabsTrayInteractor,
) : TabLayout.OnTabSelectedListener {
    /**
     * Only the first selection passes smoothScroll as false, and every later one passes true.
     */
    private var firstSelection = true

    override fun onTabSelected(tab: TabLayout.Tab) {
        val smoothScroll = !firstSelection
        firstSelection = false

        val position = tab.position

        interactor.controller.onTabSelectedAction(
            position,
            smoothScroll,
        )
        interactor.controller.tabsTrayStore.dispatch(
            TabsTrayAction.SelectPage(
                if (position == 0) Page.NormalTabs else Page.PrivateTabs,
            )
        )
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }
}
