package searchbar

import android.widget.EditText

/**
 * Drives a search bar's edit text: focuses it and reports when its text is cleared.
 */
class SearchBarController(@JvmField var editText: EditText? = null) {

    /** Called by [onTextCleared] after the clear button emptied the text. */
    var onTextClearedListener: (() -> Unit)? = null

    fun onTextCleared() {
        onTextClearedListener?.invoke()
    }

    /** Gives the edit text the focus, or takes it away; does nothing with no edit text. */
    fun setFocused(focused: Boolean) {
        val text = editText ?: return
        if (focused) text.requestFocus() else text.clearFocus()
    }
}
