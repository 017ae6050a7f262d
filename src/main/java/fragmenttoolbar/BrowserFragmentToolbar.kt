package fragmenttoolbar

import app.ui.dialogs.DialogCallbackImpl
import mozilla.components.lib.state.Action

/**
 * The actions BrowserFragmentStore takes. Nothing dispatches one yet.
 */
sealed class BrowserFragmentAction : Action

/**
 * The store's state (DialogCallbackImpl) has no members of its own, so every action keeps it.
 */
fun browserStateReducer(state: DialogCallbackImpl, action: BrowserFragmentAction): DialogCallbackImpl = state
