package menu

import browser.menu.HistoryList
import shortcuts.ShortcutEntry

/**
 * Passes the list and the map straight to HistoryList.
 */
class MenuHistoryList(list: List<ShortcutEntry>, map: Map<String, Any>) : HistoryList(list, map)
