/*
 * Acts as a function that takes context menu item ids and returns them reordered, sorting by an
 * IndexComparator built from a fixed id-to-position map plus the incoming array.
 */
package com.talvono.browser.oversea

import app.di.IndexComparator

class ContextMenuItemFilter(
    private val activity: HomeActivity
) : (Array<String>) -> Array<String> {
    // Orders the context menu items by the fixed positions below
    override fun invoke(contextMenuItems: Array<String>): Array<String> {
        // sortedWith sorts into a new list, so the incoming array is not reordered, and the sort
        // is stable, so items the comparator ranks equal keep their incoming order.
        return contextMenuItems
            .sortedWith(
                IndexComparator(
                    hashMapOf(
                        "CUSTOM_CONTEXT_MENU_EMAIL" to 0,
                        "CUSTOM_CONTEXT_MENU_CALL" to 1,
                        "org.mozilla.geckoview.COPY" to 2,
                        "CUSTOM_CONTEXT_MENU_SEARCH" to 3,
                        "CUSTOM_CONTEXT_MENU_SEARCH_PRIVATELY" to 4,
                        "org.mozilla.geckoview.PASTE" to 5,
                        "org.mozilla.geckoview.SELECT_ALL" to 6,
                        "CUSTOM_CONTEXT_MENU_SHARE" to 7
                    ),
                    contextMenuItems
                )
            )
            .toTypedArray()
    }
}
