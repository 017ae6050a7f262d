package swipe

import android.view.GestureDetector
import android.view.MotionEvent
import com.talvono.browser.oversea.browser.SwipeGestureLayout
import kotlin.math.abs

/**
 * Decides for [layout] when a move over its children is a swipe that the layout takes: a mostly
 * horizontal scroll while a [SwipeListener] is set.
 */
class ForegroundGestureListener(
    private val layout: SwipeGestureLayout,
) : GestureDetector.SimpleOnGestureListener() {

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        if (!layout.intercepted && layout.swipeListener != null && abs(distanceX) > abs(distanceY)) {
            layout.intercepted = true
        }
        return layout.intercepted
    }
}
