/*
 * Subclasses the aliased menu builder without adding anything, passing the entry list and map
 * straight through.
 */
package menu

import mozilla.components.browser.menu.BrowserMenuBuilder as HistoryList
import mozilla.components.browser.menu.BrowserMenuItem as ShortcutEntry

class MenuHistoryList(list: List<ShortcutEntry>, map: Map<String, Any>) : HistoryList(list, map)
