package app.ads3

import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import com.talvono.browser.oversea.news.ui.base.BaseConstraintLayout

class VisibilityChecker(val view: BaseConstraintLayout) {
    /**
     * The main looper is used, so posted tasks run on the UI thread, where the view may be read.
     */
    val handler = Handler(Looper.getMainLooper())
    var wasVisible = false
    var visibleStartTime: Long = 0
    var lastCheckTime: Long = 0
    var reported = false

    val checkTask = VisibilityTask(this)

    val delayedTask = Runnable { checkVisibility() }

    val actionTask: Runnable = object : Runnable {
        override fun run() {
            // A check counts as recent for 5000 ms; the poll is re-posted after 400 ms only while
            // nothing has been reported and no check is recent. checkVisibility runs in either case.
            val recentlyChecked = lastCheckTime + 5000L > System.currentTimeMillis()
            if (!reported && !recentlyChecked) {
                handler.postDelayed(this, 400L)
            }
            checkVisibility()
        }
    }

    // Notifies the view when at least half of its area is visible on screen.
    fun checkVisibility() {
        val ratio = computeVisibilityRatio()

        // The notification fires on every check that reaches the threshold, e.g. a 100x200 view
        // with 100x100 visible gives 50.
        if (ratio >= 50) {
            view.mViewVisibleListener?.invoke()
            view.onVisible()
        }
    }

    // Visible share of the view's area in percent, or -1 when it is not shown.
    private fun computeVisibilityRatio(): Int {
        if (!view.isShown) return -1
        val rect = Rect()
        if (!view.getGlobalVisibleRect(rect)) return -1
        val visibleArea = rect.width() * rect.height()
        val totalArea = view.width * view.height
        // Double division keeps a zero-sized view from throwing; 0/0 gives NaN, which toInt turns
        // into 0.
        return (100.0 * visibleArea / totalArea).toInt()
    }

    /** Follows the view's scrolling and polls its visibility until it has been reported. */
    fun startTracking() {
        view.viewTreeObserver.addOnScrollChangedListener(checkTask)
        handler.removeCallbacks(actionTask)
        handler.post(actionTask)
    }

    /** Stops following the view: the scroll listener and every pending check are removed. */
    fun stopTracking() {
        view.viewTreeObserver.removeOnScrollChangedListener(checkTask)
        handler.removeCallbacks(actionTask)
        handler.removeCallbacks(delayedTask)
    }
}
