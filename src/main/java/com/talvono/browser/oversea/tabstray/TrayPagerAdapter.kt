package com.talvono.browser.oversea.tabstray

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talvono.browser.oversea.tabstray.browser.NormalBrowserTrayList
import com.talvono.browser.oversea.tabstray.browser.PrivateBrowserTrayList
import com.talvono.browser.oversea.tabstray.viewholders.PrivateBrowserPageViewHolder
import com.talvono.browser.oversea.tabstray.viewholders.ScrollToTabAction
import mozilla.components.browser.state.selector.normalTabs
import mozilla.components.browser.state.store.BrowserStore
import tray.TabsTrayConstants

/**
 * The pages of the tabs tray's pager: the normal tabs at position 0 and the private tabs at
 * [TabsTrayConstants.PRIVATE_TAB_PAGE_INDEX]. Each page is a tabs list fed from [browserStore].
 */
class TrayPagerAdapter(
    private val context: Context,
    private val tabsTrayStore: TabsTrayStore,
    private val interactor: TabsTrayInteractor,
    private val browserStore: BrowserStore,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = 2

    override fun getItemViewType(position: Int): Int =
        if (position == TabsTrayConstants.PRIVATE_TAB_PAGE_INDEX) PRIVATE_PAGE else NORMAL_PAGE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val list = if (viewType == PRIVATE_PAGE) PrivateBrowserTrayList(context) else NormalBrowserTrayList(context)
        // ViewPager2 needs every page to fill it.
        list.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        list.setup(interactor, tabsTrayStore, browserStore)
        return if (viewType == PRIVATE_PAGE) {
            PrivateBrowserPageViewHolder(list, browserStore)
        } else {
            object : RecyclerView.ViewHolder(list) {}
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each page opens on the selected tab once its list has its tabs (they come after the
        // bind): the private page through ScrollToTabAction, the normal one at its own index.
        val list = holder.itemView as NormalBrowserTrayList
        val layoutManager = list.layoutManager as GridLayoutManager
        val scrollToTab = if (holder is PrivateBrowserPageViewHolder) ScrollToTabAction(holder, layoutManager) else {
            { browserStore.state.normalTabs.indexOfFirst { it.id == browserStore.state.selectedTabId }.takeIf { it >= 0 }?.let(layoutManager::scrollToPosition) }
        }
        list.browserTabsAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                if (list.browserTabsAdapter.itemCount == 0) return
                list.browserTabsAdapter.unregisterAdapterDataObserver(this)
                scrollToTab()
            }
        })
    }

    companion object {
        const val NORMAL_PAGE = 0
        const val PRIVATE_PAGE = 1
    }
}
