package com.talvono.browser.oversea.tabstray

import android.os.Bundle
import android.view.View
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.browser.browsingmode.BrowsingMode

/**
 * Binds the tabs tray's floating action button; its click opens a new search through the
 * interactor's controller, in the mode of the page in front ([store]'s page).
 */
class FloatingActionButtonBinding(
    @JvmField val tabsTrayInteractor: TabsTrayInteractor,
    private val store: TabsTrayStore,
    actionButton: View,
) {
    init {
        actionButton.setOnClickListener { newTab(store.state.page == Page.PrivateTabs) }
    }

    /**
     * The click bodies of app.browser.callbacks.BoundClickListener (kind 16, normal page) and
     * SecondaryClickListener (kind 9, private page): the page's browsing mode, then the search
     * dialog focused on the address bar without scrolling to collections.
     */
    private fun newTab(private: Boolean) {
        val controller = tabsTrayInteractor.controller
        controller.settingsHolder.setMode(BrowsingMode.fromBoolean(private))
        val bundle = Bundle()
        bundle.putBoolean("focusOnAddressBar", true)
        bundle.putBoolean("scrollToCollection", false)
        controller.navController.navigate(R.id.action_global_search_dialog, bundle, null)
        controller.navigationInteractor.onNavigated()
    }
}
