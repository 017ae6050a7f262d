package com.talvono.browser.oversea.utils

import android.view.View
import kotlinx.coroutines.CoroutineScope
import snackbar.BrowserSnackbar

/**
 * Shows [message] with an undo action titled [undoActionTitle] in this scope, as
 * [UndoSnackbarHelper.showUndoSnackbar] does: a tap on undo runs [onCancel], otherwise [operation]
 * runs once the bar times out. The bar is returned so the caller can dismiss it.
 */
fun CoroutineScope.allowUndo(
    view: View,
    message: String,
    undoActionTitle: String,
    onCancel: (View) -> Unit,
    operation: suspend (View) -> Unit,
    anchorView: View? = null,
): BrowserSnackbar =
    UndoSnackbarHelper.showUndoSnackbar(this, view, message, undoActionTitle, onCancel, operation, anchorView)
