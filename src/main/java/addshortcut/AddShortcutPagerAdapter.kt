package addshortcut

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.talvono.browser.oversea.home.editshortcuts.CommonSitesFragment
import com.talvono.browser.oversea.home.editshortcuts.FavoriteSitesFragment

/** The shortcut editor's pages, as its tab titles name them: the recent (visited) sites, then the popular (common) sites. */
class AddShortcutPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment =
        if (position == 0) FavoriteSitesFragment() else CommonSitesFragment()
}
