/*
 * Shows context-menu feedback in one of two ways. With no action callback or a zero action
 * resource, the message appears as a short Toast. Otherwise it appears as a BrowserSnackbar on the
 * wrapped view, whose action button runs the callback.
 */
package com.talvono.browser.oversea.browser

import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import com.talvono.browser.oversea.base.AppGlobals as BaseAppInstance
import mozilla.components.feature.contextmenu.ContextMenuCandidate
import snackbar.BrowserSnackbar
import toast.ToastHelper

class BrowserSnackbarDelegate(view: FrameLayout) : ContextMenuCandidate.SnackbarDelegate {

    private val view: View = view

    override fun show(
        snackBarParentView: View,
        messageResId: Int,
        length: Int,
        actionResId: Int,
        action: ((View) -> Unit)?
    ) {
        if (action == null || actionResId == 0) {
            val message = view.context.getString(messageResId)
            // Cancelling the toast recorded in ToastHelper.lastToast makes a rapid new message
            // replace the old one instead of queueing behind it.
            ToastHelper.lastToast?.cancel()
            val toast = Toast.makeText(
                BaseAppInstance.applicationContext,
                null,
                Toast.LENGTH_SHORT
            ).apply {
                ToastHelper.lastToast = this
            }
            toast.setText(message)
            toast.duration = Toast.LENGTH_SHORT
            ToastHelper.show(toast)
        } else {
            val snackbar = BrowserSnackbar.make(view, -1, 20)
            snackbar.binding.messageText.setText(view.context.getString(messageResId))
            // The callback receives the wrapped view, not the clicked button.
            snackbar.setAction(view.context.getString(actionResId)) { action(view)}
            snackbar.show()
        }
    }
}
