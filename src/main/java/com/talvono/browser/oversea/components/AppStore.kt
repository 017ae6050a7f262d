package com.talvono.browser.oversea.components

import app.home.ui.HomeSearchState
import appstate.AppAction
import homescreen.Mode
import mozilla.components.lib.state.State
import mozilla.components.lib.state.Store

/** The app-wide state: the home screen's browsing mode and search state. */
data class AppState(
    val mode: Mode = Mode.Normal,
    val homeSearchState: HomeSearchState = HomeSearchState.Inactive,
) : State

/** The app-wide store; each action replaces the part of [AppState] it names. */
class AppStore(initialState: AppState = AppState()) : Store<AppState, AppAction>(
    initialState,
    { state, action ->
        when (action) {
            is AppAction.ModeChange -> state.copy(mode = action.mode)
            is AppAction.HomeSearchStateChange -> state.copy(homeSearchState = action.state)
        }
    },
)
