package com.talvono.browser.oversea.library.bookmarks

import android.view.Menu
import android.view.View
import android.widget.PopupMenu
import androidx.annotation.StringRes
import com.talvono.browser.oversea.R
import mozilla.components.concept.storage.BookmarkNodeType

/**
 * The menu of one bookmark row; each entry reports its [Item] to [onItemTapped].
 */
class BookmarkItemMenu(@JvmField val onItemTapped: (Item) -> Unit) {
    enum class Item(@StringRes val title: Int) {
        Edit(R.string.bookmark_menu_edit_button),
        Copy(R.string.bookmark_menu_copy_button),
        Share(R.string.bookmark_menu_share_button),
        OpenInNewTab(R.string.bookmark_menu_open_in_new_tab_button),
        OpenInPrivateTab(R.string.bookmark_menu_open_in_private_tab_button),
        OpenAllInNewTabs(R.string.bookmark_menu_open_all_in_tabs_button),
        OpenAllInPrivateTabs(R.string.bookmark_menu_open_all_in_private_tabs_button),
        Delete(R.string.bookmark_menu_delete_button),
    }

    /**
     * Shows the entries that fit a row of [type] at [anchor]: a bookmark's own, a folder's edit
     * and open-all, a separator's delete. Each entry's id is its item's ordinal.
     */
    fun show(anchor: View, type: BookmarkNodeType) {
        val items = when (type) {
            BookmarkNodeType.ITEM -> Item.entries.filter { it != Item.OpenAllInNewTabs && it != Item.OpenAllInPrivateTabs }
            BookmarkNodeType.FOLDER -> listOf(Item.Edit, Item.OpenAllInNewTabs, Item.OpenAllInPrivateTabs, Item.Delete)
            BookmarkNodeType.SEPARATOR -> listOf(Item.Delete)
        }
        val popup = PopupMenu(anchor.context, anchor)
        items.forEach { popup.menu.add(Menu.NONE, it.ordinal, it.ordinal, it.title) }
        popup.setOnMenuItemClickListener {
            onItemTapped(Item.entries[it.itemId])
            true
        }
        popup.show()
    }
}
