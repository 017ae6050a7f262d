// Stand-in for Mozilla Android Components ui-widgets EngineViewScrollingBehavior
// (mozilla.components.ui.widgets.behavior): hides a bar at the screen edge while content scrolls
// and shows it again when scrolling back, when scrolling is enabled.
package mozilla.components.ui.widgets.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat

enum class ViewPosition { TOP, BOTTOM }

class EngineViewScrollingBehavior @JvmOverloads constructor(
    @Suppress("UNUSED_PARAMETER") context: Context? = null,
    @Suppress("UNUSED_PARAMETER") attrs: AttributeSet? = null,
    private val viewPosition: ViewPosition = ViewPosition.BOTTOM,
) : CoordinatorLayout.Behavior<View>() {
    var isScrollEnabled = false
        private set

    fun enableScrolling() { isScrollEnabled = true }
    fun disableScrolling() { isScrollEnabled = false }

    override fun onStartNestedScroll(layout: CoordinatorLayout, child: View, directTargetChild: View, target: View, axes: Int, type: Int) =
        isScrollEnabled && (axes and ViewCompat.SCROLL_AXIS_VERTICAL) != 0

    /**
     * The bar moves by each nested pre-scroll step and stays wherever it stops. The library also
     * snaps it fully open or closed when scrolling ends.
     */
    override fun onNestedPreScroll(layout: CoordinatorLayout, child: View, target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        if (!isScrollEnabled) return
        val max = child.height.toFloat()
        child.translationY = if (viewPosition == ViewPosition.BOTTOM) (child.translationY + dy).coerceIn(0f, max)
        else (child.translationY - dy).coerceIn(-max, 0f)
    }

    fun forceExpand(view: View) { view.animate().translationY(0f).start() }

    fun forceCollapse(view: View) {
        view.animate().translationY(if (viewPosition == ViewPosition.BOTTOM) view.height.toFloat() else -view.height.toFloat()).start()
    }
}
