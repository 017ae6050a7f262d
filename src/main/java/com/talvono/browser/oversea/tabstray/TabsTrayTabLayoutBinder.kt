/*
 * Keeps the tray's tab strip, pager and store on the same page. start registers the tab listener,
 * then opens the private page when the browsing mode is private and the first page otherwise. stop
 * unregisters the listener, and onStop calls stop.
 */
package com.talvono.browser.oversea.tabstray

import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.widget.ViewPager2
import browser.modegate.BrowsingModeGate
import com.google.android.material.tabs.TabLayout
import mozilla.components.support.base.feature.LifecycleAwareFeature
import tray.TabsTrayConstants

class TabsTrayTabLayoutBinder(
    private val tabLayout: TabLayout,
    private val viewPager: ViewPager2,
    interactor: TabsTrayInteractor,
    private val settingsHolder: BrowsingModeGate,
    private val store: TabsTrayStore,
) : LifecycleAwareFeature {
    private val listener = TabsTrayTabSelectedListener(interactor)

    fun selectPage(position: Int) {
        tabLayout.getTabAt(position)?.select()
        // The pager jumps without animation, and the store gets NormalTabs for position 0 and
        // PrivateTabs for any other index.
        viewPager.setCurrentItem(position, false)
        store.dispatch(
            TabsTrayAction.SelectPage(if (position == 0) Page.NormalTabs else Page.PrivateTabs)
        )
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) = stop()

    override fun start() {
        // The listener is added before the first selectPage, so the initial tab change also
        // reaches it.
        tabLayout.addOnTabSelectedListener(listener)
        val initialPage = if (settingsHolder.getMode().isPrivate) {
            TabsTrayConstants.PRIVATE_TAB_PAGE_INDEX
        } else {
            0
        }
        selectPage(initialPage)
    }

    override fun stop() {
        tabLayout.removeOnTabSelectedListener(listener)
    }
}
