package com.talvono.browser.oversea.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.home.ui.HomeScreenUiModel

/**
 * The home screen's state that outlives its view: scroll and shortcut layout, a tab removal
 * requested from another screen, and the weather.
 */
class HomeScreenViewModel : ViewModel() {
    /** Lines the shortcut grid showed when the home screen was last paused. */
    var currentLines = 0

    /** Whether the home screen was scrolled to its top when last paused. */
    var isTop = false

    /** A tab id, or "all_normal" / "all_private", to remove when the home screen is next shown. */
    var sessionToDelete: String? = null

    @JvmField var shortcutsLoaded = false

    @JvmField var shortcutLines = 0

    val weatherState = MutableLiveData<HomeScreenUiModel>()
}
