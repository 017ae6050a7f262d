package news.ui

import androidx.fragment.app.Fragment
import androidx.core.os.bundleOf
import com.talvono.browser.oversea.news.data.model.TabBean
import com.talvono.browser.oversea.news.ui.CommonSubNewsFragment
import com.talvono.browser.oversea.news.ui.NewsFragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class NewsTabsAdapter(val fragment: NewsFragment) : FragmentStateAdapter(fragment) {

    var tabs: List<TabBean> = emptyList()

    override fun getItemCount() = tabs.size

    /**
     * Each page gets a new CommonSubNewsFragment holding tabs[position] under "tab". The page
     * count follows tabs, so positions stay below tabs.size.
     */
    override fun createFragment(position: Int): Fragment =
        CommonSubNewsFragment().apply {
            arguments = bundleOf("tab" to tabs[position])
        }
}
