package com.talvono.browser.oversea.tabstray.browser

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.tabstray.TabsTrayInteractor
import com.talvono.browser.oversea.tabstray.TabsTrayStore
import com.talvono.browser.oversea.tabstray.viewholders.TabViewHolder
import mozilla.components.browser.state.state.TabPartition
import mozilla.components.browser.state.state.TabSessionState
import mozilla.components.browser.tabstray.TabsTray

/**
 * The tabs of one page of the tabs tray: a row per tab with its thumbnail, title and address and a
 * close button. Taps, long presses and closing go to [interactor]; [featureName] is passed on as
 * the source of those events. Tabs picked in multi-selection, and the browser's selected tab, are
 * shown as selected.
 */
class BrowserTabsAdapter(
    @JvmField val context: Context,
    @JvmField val interactor: TabsTrayInteractor,
    @JvmField val store: TabsTrayStore,
    @JvmField val featureName: String,
) : RecyclerView.Adapter<BrowserTabsAdapter.TabItemViewHolder>(), TabsTray {

    /** The tabs shown, in order. */
    var tabs: List<TabSessionState> = emptyList()
        private set

    /** The browser's selected tab, if any. */
    var selectedTabId: String? = null
        private set

    /** What the interactor asks for the picked tabs: the tray store's multi-selection. */
    @JvmField
    val selectionHolder: TabViewHolder = object : TabViewHolder {
        override fun selectedTabs(): Set<TabSessionState> = store.state.selection.tabs()
    }

    override fun updateTabs(tabs: List<TabSessionState>, tabPartition: TabPartition?, selectedTabId: String?) {
        this.tabs = tabs
        this.selectedTabId = selectedTabId
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = tabs.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabItemViewHolder =
        TabItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.tray_tab_item, parent, false))

    override fun onBindViewHolder(holder: TabItemViewHolder, position: Int) {
        holder.bind(tabs[position])
    }

    inner class TabItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val thumbnailView: ImageView = itemView.findViewById(R.id.tray_tab_thumbnail)
        val titleView: TextView = itemView.findViewById(R.id.tray_tab_title)
        val urlView: TextView = itemView.findViewById(R.id.tray_tab_url)
        val closeView: View = itemView.findViewById(R.id.tray_tab_close)

        fun bind(tab: TabSessionState) {
            // A tab without a title yet shows its address instead.
            titleView.text = tab.content.title.ifEmpty { tab.content.url }
            urlView.text = tab.content.url
            thumbnailView.setImageBitmap(tab.content.thumbnail)
            val picked = store.state.selection.tabs().any { it.id == tab.id }
            itemView.isSelected = picked || tab.id == selectedTabId
            itemView.isActivated = picked
            itemView.setOnClickListener { interactor.onClick(tab, selectionHolder, featureName) }
            itemView.setOnLongClickListener { interactor.onLongPress(tab, selectionHolder) }
            closeView.setOnClickListener { interactor.onClose(tab, featureName) }
        }
    }
}
