/*
 * Keeps the menu dialog's page indicator in step with the ViewPager2 page that is currently
 * selected.
 */
package menu

import androidx.viewpager2.widget.ViewPager2
import com.talvono.browser.oversea.view.menu.MenuDialog

class MenuPageListener(val menu: MenuDialog) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        menu.binding.pageIndicator.updateSelection(position)
    }
}
