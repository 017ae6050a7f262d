/*
 * Holds a pending operation behind an undo bar: after 15 s when long undo is enabled, or 3 s
 * otherwise, the bar is dismissed and the operation runs, unless the undone flag was set in the
 * meantime.
 */
package com.talvono.browser.oversea.utils

import android.content.Context
import android.view.View
import extensions.ContextStringHelper
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.delay
import ui.UndoBar

private suspend fun showUndoSnackbar(
    view: View,
    undone: AtomicBoolean,
    snackbar: UndoBar,
    operation: suspend (Context) -> Unit
) {
    val timeDelay = if (ContextStringHelper.preferencesOf(view.context).isLongUndoEnabled()) 15000L else 3000L
    delay(timeDelay)
    if (undone.get()) {
        return
    }
    snackbar.dismiss(3)
    operation(view.context)
}

private suspend fun runSnackbarAction(action: suspend () -> Unit) {
    action()
}
