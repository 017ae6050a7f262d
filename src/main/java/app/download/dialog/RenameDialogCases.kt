package app.download.dialog

import android.view.View
import mozilla.components.support.ktx.android.view.showKeyboard

/*
 * RenameDialog's cases of merged classes that can't build yet (ViewClickListener case 8,
 * SwitchClickListener case 8, DispatchRunnable case 10), called as lambdas.
 */

/** Positive button: hands the trimmed name (or, when blank, the hint's name) on, then dismisses. */
internal fun renameClick(d: RenameDialog) = View.OnClickListener {
    val editText = d.binding.inputEditText
    // Trimming means a whitespace-only entry counts as blank.
    var targetName: String = editText.text.toString().trim()
    if (targetName.isBlank()) {
        // An empty entry falls back to the suggested name shown as hint.
        targetName = editText.hint.toString().trim()
    }
    // With no listener the name is dropped, but the dialog is still dismissed.
    d.dismissListener?.invoke(targetName)
    d.dismiss()
}

/** Cancel button: dismisses. */
internal fun cancelClick(d: RenameDialog) = View.OnClickListener { d.dismiss() }

/** Shows the keyboard for the field and moves the cursor to the end of its text. */
internal fun showKeyboardAtEnd(d: RenameDialog) = Runnable {
    val editText = d.binding.inputEditText
    editText.showKeyboard()
    val text = editText.text
    // With null text, the cursor stays where it is.
    if (text != null) {
        editText.setSelection(text.length)
    }
}
