package app.ui.dialogs

import callbacks.Action2

/**
 * Kept abstract; concrete dialog callbacks supply the Action2 members themselves.
 */
abstract class BaseDialogCallback : Action2
