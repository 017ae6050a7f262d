package com.talvono.browser.oversea.utils

import android.view.View
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import snackbar.BrowserSnackbar

/**
 * The undo button of [UndoSnackbarHelper.showUndoSnackbar]: marks the undo as requested, so the
 * pending operation is skipped, and runs [onAction] in [scope].
 */
class UndoActionListener(
    private val undoRequested: AtomicBoolean,
    private val scope: CoroutineScope,
    private val onAction: (View) -> Unit,
) : View.OnClickListener {
    override fun onClick(view: View) {
        undoRequested.set(true)
        scope.launch { onAction(view) }
    }
}

/**
 * Waits 3 s (the app keeps no long-undo setting). If undo was requested meanwhile nothing
 * happens; otherwise the bar is dismissed and [operation] runs.
 */
suspend fun allowUndoSnackbar(
    view: View,
    undoRequested: AtomicBoolean,
    snackbar: BrowserSnackbar,
    operation: suspend (View) -> Unit,
) {
    delay(3000L)
    if (undoRequested.get()) {
        return
    }
    snackbar.dismiss()
    operation(view)
}
