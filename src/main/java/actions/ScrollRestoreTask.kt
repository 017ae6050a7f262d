package actions

import com.talvono.browser.oversea.home.HomeFragment

/**
 * Posted on the home scroll container after a restore: when the saved state was scrolled to the
 * top, the header is collapsed again. Nothing happens once the view is gone.
 */
class ScrollRestoreTask(
    private val kind: Int,
    private val fragment: HomeFragment,
    private val isTop: Boolean,
) : Runnable {

    override fun run() {
        val parentView = fragment.binding?.homeParentView ?: return
        if (isTop && parentView.canMoveToTop) {
            parentView.moveToTop()
        }
    }
}
