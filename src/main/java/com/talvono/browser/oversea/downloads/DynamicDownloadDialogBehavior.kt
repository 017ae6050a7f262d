package com.talvono.browser.oversea.downloads

import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.coordinatorlayout.widget.CoordinatorLayout

/**
 * Keeps the download prompt at the bottom of its CoordinatorLayout, [bottomToolbarHeight] above
 * the bottom edge, and slides it in ([SnapDirection.UP]) or out ([SnapDirection.DOWN]).
 */
class DynamicDownloadDialogBehavior<V : View>(
    context: Context?,
    private val bottomToolbarHeight: Int,
) : CoordinatorLayout.Behavior<V>() {
    enum class SnapDirection { UP, DOWN }

    private var animator: ValueAnimator? = null

    fun animateSnap(child: View, direction: SnapDirection) {
        animator?.cancel()
        val target = if (direction == SnapDirection.UP) -bottomToolbarHeight.toFloat() else child.height.toFloat()
        animator = ValueAnimator.ofFloat(child.translationY, target).apply {
            duration = SNAP_ANIMATION_DURATION
            interpolator = DecelerateInterpolator()
            addUpdateListener { child.translationY = it.animatedValue as Float }
            start()
        }
    }

    companion object {
        const val SNAP_ANIMATION_DURATION = 150L
    }
}
