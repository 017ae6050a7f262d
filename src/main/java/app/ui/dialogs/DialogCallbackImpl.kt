package app.ui.dialogs

import callbacks.State

/**
 * Declares no members of its own; everything comes from State.
 */
class DialogCallbackImpl : State
