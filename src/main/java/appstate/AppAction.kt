package appstate

import app.home.ui.HomeSearchState
import homescreen.Mode
import mozilla.components.lib.state.Action

/** Actions of the app store ([com.talvono.browser.oversea.components.AppStore]). */
sealed class AppAction : Action {
    /** The home screen's browsing mode changed. */
    data class ModeChange(val mode: Mode) : AppAction()

    /** The home screen's search state changed. */
    data class HomeSearchStateChange(val state: HomeSearchState) : AppAction()
}
