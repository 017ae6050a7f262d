package toolbar

/**
 * What the browser screen's toolbar does when it is used.
 */
interface BrowserToolbarController {
    fun handleHomeButtonClick()
    fun handleDismiss()
    fun handleToolbarPaste(text: String)
    fun handleToolbarPasteAndGo(text: String)
    fun handleToolbarClick()
}
