package callbacks

import androidx.lifecycle.lifecycleScope
import com.talvono.browser.oversea.home.editshortcuts.FavoriteSitesFragment
import com.talvono.browser.oversea.home.editshortcuts.toggleFavoriteSite
import favorites.FavoriteSiteItem
import kotlinx.coroutines.launch

/** The history page's callbacks; [kind] 1 is a row's add/added icon, which flips its shortcut. */
class SiteCallback(private val fragment: FavoriteSitesFragment, private val kind: Int) : (FavoriteSiteItem) -> Unit {
    override fun invoke(item: FavoriteSiteItem) {
        when (kind) {
            1 -> fragment.viewLifecycleOwner.lifecycleScope.launch { fragment.toggleFavoriteSite(item) }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
