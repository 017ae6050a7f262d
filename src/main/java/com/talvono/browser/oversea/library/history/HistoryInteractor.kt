package com.talvono.browser.oversea.library.history

import collection.listeners.ItemListener

/**
 * Passes the history screen's taps to its [controller]: a tap on a row opens it unless a
 * selection is being made, a long tap selects it.
 */
class HistoryInteractor(@JvmField val controller: DefaultHistoryController) : ItemListener<History> {

    /** Tap on a row while nothing is selected. */
    override fun onRemoved(item: History) = controller.handleOpen(item)

    /** Tap on a selected row. */
    override fun onUpdated(item: History) = controller.handleDeselect(item)

    /** Long tap, or tap on an unselected row while a selection exists. */
    override fun onAdded(item: History) = controller.handleSelect(item)

    /** The recently closed tabs header was tapped. */
    fun handleClick() = controller.handleRecentlyClosedClicked()

    fun onItemsSelected(items: Set<History>) = items.forEach { controller.handleSelect(it) }

    fun onDeleteSome(items: Set<History>) = controller.handleDeleteSome(items)

    fun onBackPressed(): Boolean = controller.handleBackPressed()
}
