package app.browser.callbacks

import android.view.animation.Animation

import com.talvono.browser.oversea.view.FloatPromotionView

/**
 * Tracks the running state of a [FloatPromotionView] animation and marks the view expanded when it ends.
 */
class PromotionAnimEndListener(
    val view: FloatPromotionView,
) : Animation.AnimationListener {

    /**
     * Marks the view busy for the whole animation.
     */
    override fun onAnimationStart(animation: Animation) {
        view.animating = true
    }

    override fun onAnimationRepeat(animation: Animation) = Unit

    override fun onAnimationEnd(animation: Animation) {
        // State is updated before slideOut runs, so slideOut sees the view expanded and not
        // animating.
        view.expanded = true
        view.animating = false
        if (view.scrolling) {
            view.slideOut()
        }
    }
}
