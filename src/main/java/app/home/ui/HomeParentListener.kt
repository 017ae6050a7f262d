/*
 * When the home parent view scrolls away from its top, slides out the fragment's promotion view.
 */
package app.home.ui

import com.talvono.browser.oversea.home.HomeFragment
import com.talvono.browser.oversea.view.HomeParentView

class HomeParentListener(val fragment: HomeFragment) : HomeParentView.NestedScrollListener {
    override fun onLeaveTop() {
        // Acts only while the fragment is attached and its binding is non-null.
        if (fragment.isAdded) {
            val binding = fragment.binding
            if (binding != null) {
                binding.promotionView.slideOut()
            }
        }
    }
}
