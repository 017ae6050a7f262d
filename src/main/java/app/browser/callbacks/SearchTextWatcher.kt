/*
 * Only onTextChanged does any work; the other TextWatcher callbacks and the private helpers are
 * empty. Each change re-checks the full current text, so the clear icon always reflects the latest
 * text.
 */
package app.browser.callbacks

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent

import androidx.core.view.isVisible

import com.talvono.browser.oversea.view.BrowserSearchView

import app.download.dialog.RenameDialog

/**
 * Shows the clear icon only while there is non-blank text.
 *
 *  0 = target is a [BrowserSearchView], which is also told about the new text
 *  otherwise = target is a [RenameDialog]
 */
class SearchTextWatcher(
    val target: KeyEvent.Callback,
    val type: Int,
) : TextWatcher {

    override fun afterTextChanged(s: Editable?) = Unit

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (type) {
            0 -> {
                val view = target as BrowserSearchView
                // Blank covers empty and whitespace-only text, so "   " hides the icon, and a null
                // s hides it too.
                view.binding.clearIcon.isVisible = !s.isNullOrBlank()
                // A null s, or a null interactor, skips the text-change notification.
                if (s != null) {
                    view.interactor?.onTextChange(s.toString())
                }
            }
            else -> {
                val view = (target as RenameDialog).binding.clearIcon
                view.isVisible = !s.isNullOrBlank()
            }
        }
    }

    private fun onEditDone(editable: Editable) = Unit

    private fun onAfterEdit(editable: Editable) = Unit

    private fun onChangeRangeBefore(charSequence: CharSequence, start: Int, count: Int, after: Int) = Unit

    private fun onChangeRange(charSequence: CharSequence, start: Int, count: Int, after: Int) = Unit
}
