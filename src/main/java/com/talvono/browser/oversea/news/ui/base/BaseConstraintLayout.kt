/*
 * Tracks when this layout is on screen by owning a VisibilityChecker that is tied to its attach
 * and visibility callbacks. Attaching fires the available listener and starts the checker. A later
 * visibility change starts it again, but only while the view is shown. Detaching stops it.
 */
package com.talvono.browser.oversea.news.ui.base

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ads3.VisibilityChecker

class BaseConstraintLayout(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs, 0) {

    var mViewAvailableListener: (() -> Unit)? = null
    var mViewVisibleListener: (() -> Unit)? = null

    val visibilityTracker = VisibilityChecker(this)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mViewAvailableListener?.invoke()
        // isShown is true only when this view and every ancestor are visible and attached, so a
        // layout attached under a hidden parent waits for onVisibilityChanged instead.
        if (isShown) {
            startTracking()
        }
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopTracking()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // This runs for changes to this view or any ancestor, but only becoming shown acts here;
        // hiding does not stop the checker, only detaching does.
        if (isShown) {
            startTracking()
        }
    }

    fun startTracking() {
        visibilityTracker.startTracking()
    }

    fun stopTracking() {
        visibilityTracker.stopTracking()
    }

    fun setOnViewAvailableListener(listener: () -> Unit) {
        mViewAvailableListener = listener
    }

    fun setOnViewVisibleListener(listener: () -> Unit) {
        mViewVisibleListener = listener
    }

    /** Called by the tracker when at least half of the view is on screen; the tracker stops polling. */
    fun onVisible() {
        visibilityTracker.reported = true
    }
}
