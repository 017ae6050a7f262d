/*
 * Shows an indefinite snackbar with an undo action and launches a coroutine that hands the pending
 * operation to allowUndoSnackbar. A per-call flag is the only state shared between the undo click
 * listener and that coroutine. The snackbar is returned so the caller can keep a handle on it.
 */
package com.talvono.browser.oversea.utils

import android.view.View
import com.google.android.material.snackbar.Snackbar
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import snackbar.BrowserSnackbar

object UndoSnackbarHelper {
    fun showUndoSnackbar(
        scope: CoroutineScope,
        view: View,
        message: String,
        actionText: String,
        onAction: (View) -> Unit,
        operation: suspend (View) -> Unit,
        anchor: View? = null,
        elevation: Float? = null,
        duration: Int? = null,
    ): BrowserSnackbar {
        // Created fresh for each call so one snackbar's undo click cannot affect another's
        // operation; atomic because both the listener and the launched coroutine hold it.
        val undoRequested = AtomicBoolean(false)
        val undoSnackbar =
            BrowserSnackbar.make(view, Snackbar.LENGTH_INDEFINITE, duration).apply {
                setText(message)
                setAnchorView(anchor)
                setAction(actionText, UndoActionListener(undoRequested, scope, onAction))
                // Elevation is changed only when a value is given; otherwise the snackbar keeps
                // its default.
                elevation?.let { this.view.elevation = elevation }
            }
        undoSnackbar.show()

        scope.launch {
            allowUndoSnackbar(view, undoRequested, undoSnackbar, operation)
        }

        return undoSnackbar
    }
}
