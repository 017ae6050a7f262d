/*
 * Base for tab screens whose subclasses supply a set of tab ids. It opens tabs from those ids in a
 * chosen browsing mode, re-tints the navigation toolbar from theme colors when detached, and
 * navigates to a tabs screen.
 */
package app.ui2

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.ads.AppUtils
import com.talvono.browser.oversea.HomeActivity
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.browser.browsingmode.BrowsingMode
import data.serial.NavigationUtils
import ext.getPublicSuffixContext
import mozilla.components.support.ktx.android.content.getColorFromAttr

abstract class BaseTabFragment<T> : Fragment() {
    abstract fun getTabIds(): Set<T>

    override fun onDetach() {
        super.onDetach()

        // Without a context the theme colors can't be resolved, so the re-tint is skipped.
        val context = context ?: return
        activity?.findViewById<Toolbar>(R.id.navigation_toolbar)?.let { toolbar ->
            AppUtils.tintToolbar(
                toolbar,
                context.getColorFromAttr(R.attr.bottomBarForegroundColor),
                context.getColorFromAttr(R.attr.toolbarTextColor)
            )
        }

    }

    /**
     * Opens a tab for each id whose predicate result is non-null, passing isPrivate to addTab. If
     * the context or its use cases are missing, no tab opens but the mode switch still runs. The
     * fragment must be attached to a HomeActivity, or that cast throws.
     */
    fun closeTabs(predicate: (T) -> String?, isPrivate: Boolean) {
        (context)
            ?.getPublicSuffixContext()
            ?.intentSessionHost?.tabsUseCases?.let { useCases ->
                getTabIds().asSequence().mapNotNull(predicate).forEach { useCases.addTab(it, private = isPrivate) }
            }

        // Switch to the browsing mode the tabs were opened in.
        (activity as HomeActivity).browsingModeManager.mode = BrowsingMode.fromBoolean(isPrivate)
    }

    fun selectNavigationItem() {
        // The tabs tray action is tried only when the first navigateTo call returns false.
        if (!NavigationUtils.getNavigator(this).navigateTo(R.id.action_global_tabsManagerFragment, false) )
            NavigationUtils.getNavigator(this).navigateTo(R.id.tabs_action_global_tabsTrayFragment, false)
    }
}
