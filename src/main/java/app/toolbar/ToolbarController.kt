package app.toolbar

/**
 * What the search dialog's field reports: each change of its text, and the text committed with
 * the keyboard's go key.
 */
interface ToolbarController {
    fun handleTextChanged(text: String)

    fun handleUrlCommitted(input: String)
}
