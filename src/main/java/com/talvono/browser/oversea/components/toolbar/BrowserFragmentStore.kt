/*
 * Keeps browser fragment state in a lib-state Store. Each dispatched BrowserFragmentAction goes
 * through browserStateReducer to produce the next state.
 */
package com.talvono.browser.oversea.components.toolbar

import fragmenttoolbar.BrowserFragmentAction
import app.ui.dialogs.DialogCallbackImpl as BrowserFragmentState
import fragmenttoolbar.browserStateReducer
import mozilla.components.lib.state.Store

class BrowserFragmentStore(
    initialState: BrowserFragmentState
) : Store<BrowserFragmentState, BrowserFragmentAction>(
    initialState,
    ::browserStateReducer
)
