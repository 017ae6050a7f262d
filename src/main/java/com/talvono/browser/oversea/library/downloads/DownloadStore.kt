package com.talvono.browser.oversea.library.downloads

import android.content.Context
import android.view.View
import app.download.DownloadItem
import com.talvono.browser.oversea.browser.browsingmode.BrowsingMode

/**
 * Controller of the downloads screen: holds its store and the screen's callbacks for opening,
 * deleting, menus and download service actions.
 */
class DownloadStore(
    @JvmField val store: DownloadFragmentStore,
    @JvmField val openItem: (String, BrowsingMode?) -> Unit,
    @JvmField val onModeChanged: () -> Unit,
    @JvmField val handleSelectedItems: (Set<String>) -> Unit,
    private val openMenu: (View, DownloadItem) -> Unit,
    doAction: (Context, String, String) -> Unit,
) {
    @JvmField
    val downloadFragmentStore: DownloadFragmentStore = store

    @Suppress("UNCHECKED_CAST")
    @JvmField
    val itemContextAction: ((Context?, String?, String) -> Unit)? = doAction as (Context?, String?, String) -> Unit

    fun toggleSelection(item: DownloadItem) {
        if (store.state.mode.selectedItems.contains(item.id)) {
            store.dispatch(DownloadFragmentAction.Deselect(item.id))
        } else {
            store.dispatch(DownloadFragmentAction.Select(item.id))
        }
    }

    /** A row tap on a completed download: opens it (in [mode] when given). */
    fun removeDownload(id: String, mode: BrowsingMode?) = openItem(id, mode)

    fun showMenu(anchor: View, item: DownloadItem) = openMenu(anchor, item)

    /** Leaves selection by deselecting every selected id; false when nothing was selected. */
    fun onBackPressed(): Boolean {
        val selected = store.state.mode.selectedItems
        if (store.state.mode is DownloadFragmentState.Mode.Normal) return false
        selected.forEach { store.dispatch(DownloadFragmentAction.Deselect(it)) }
        // A selection started from the menu with nothing picked yet is left too.
        if (selected.isEmpty()) store.dispatch(DownloadFragmentAction.Refresh)
        return true
    }
}
