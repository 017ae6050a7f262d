package app.ads3

import android.view.ViewTreeObserver

/**
 * The tracked view's scroll listener: each scroll asks for one visibility check 100 ms later, so
 * the many scroll events of a fling give one check.
 */
class VisibilityTask(val checker: VisibilityChecker) : ViewTreeObserver.OnScrollChangedListener {
    override fun onScrollChanged() {
        checker.handler.removeCallbacks(checker.delayedTask)
        checker.handler.postDelayed(checker.delayedTask, 100L)
    }
}
