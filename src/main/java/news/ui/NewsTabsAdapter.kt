package news.ui

import androidx.fragment.app.Fragment
import androidx.core.os.bundleOf
import com.talvono.browser.oversea.news.data.model.TabBean
import com.talvono.browser.oversea.news.ui.CommonSubNewsFragment
import com.talvono.browser.oversea.news.ui.NewsFragment
import com.talvono.browser.oversea.news.ui.TabWrapperBean
import androidx.viewpager2.adapter.FragmentStateAdapter

class NewsTabsAdapter(val fragment: NewsFragment) : FragmentStateAdapter(fragment) {

    var tabs: List<TabBean> = emptyList()

    override fun getItemCount() = tabs.size

    /** The fragment whose child manager holds the pages, tagged "f" + item id. */
    val host: Fragment get() = fragment

    /** A page is known by its tab, so each page keeps its own tab when the chosen tabs change. */
    override fun getItemId(position: Int): Long = tabs[position].hashCode().toLong()

    override fun containsItem(itemId: Long): Boolean = tabs.any { it.hashCode().toLong() == itemId }

    /** The tab's title, shown on the tab strip. */
    fun getTitle(position: Int): String = tabs[position].title

    /** Shows the selected tabs, in their order. */
    fun updateTabs(list: List<TabWrapperBean>) {
        tabs = list.filter { it.selected }.map { it.tabBean }
        notifyDataSetChanged()
    }

    /**
     * Each page gets a new CommonSubNewsFragment holding tabs[position] under "tab". The page
     * count follows tabs, so positions stay below tabs.size.
     */
    override fun createFragment(position: Int): Fragment =
        CommonSubNewsFragment().apply {
            arguments = bundleOf("tab" to tabs[position])
        }
}
