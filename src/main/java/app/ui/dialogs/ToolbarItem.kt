package app.ui.dialogs

/**
 * The items the browser toolbar and its menu report to [app.toolbar.ToolbarActions]; each carries
 * the on/off state it was chosen with.
 */
sealed class ToolbarItem {
    data class SuggestionItem(val isSearch: Boolean) : ToolbarItem()
    data class Toggle(val isChecked: Boolean) : ToolbarItem()
    data class Selected(val isSelected: Boolean) : ToolbarItem()
    data class Reload(val bypassCache: Boolean) : ToolbarItem()
    data object Stop : ToolbarItem()
    data object Refresh : ToolbarItem()
    data class BrowserUpdate(val isAvailable: Boolean) : ToolbarItem()
    data class ExternalAppUpdate(val isAvailable: Boolean) : ToolbarItem()
}
