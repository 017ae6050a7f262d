package app.toolbar

/**
 * Receives what the user does in the browser toolbar's edit field: each change of its text, and
 * the text submitted to be loaded or searched for.
 */
interface ToolbarListener {
    fun onTextChanged(text: String)

    fun onTextSubmitted(text: String)
}
