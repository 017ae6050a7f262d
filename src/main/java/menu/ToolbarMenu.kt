package menu

/**
 * The items of the browser screen's toolbar and bottom bar that a tap hands to
 * [toolbar.BrowserToolbarInteractor.onMenuItemTapped].
 */
sealed class ToolbarMenu {
    /** The back button; [flag] is false for a plain tap. */
    data class SuggestionItem(val flag: Boolean) : ToolbarMenu()

    /** The menu button; [flag] is false for a plain tap. */
    data class MenuItem(val flag: Boolean) : ToolbarMenu()
}
