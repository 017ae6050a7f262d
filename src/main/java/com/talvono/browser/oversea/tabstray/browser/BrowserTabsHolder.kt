package com.talvono.browser.oversea.tabstray.browser

import androidx.recyclerview.widget.RecyclerView

/**
 * Holds the adapters of the browser tabs list; they are built the first time [tabs] is read and
 * then shown one after another in a single list.
 */
class BrowserTabsHolder(
    adapters: () -> List<RecyclerView.Adapter<out RecyclerView.ViewHolder>>,
) {
    @JvmField val tabs: Lazy<List<RecyclerView.Adapter<out RecyclerView.ViewHolder>>> = lazy(adapters)
}
