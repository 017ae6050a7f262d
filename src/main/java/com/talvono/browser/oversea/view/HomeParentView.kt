/*
 * A vertical container that collapses its header (the weather view, the shortcuts and the search
 * layout's top margin) by scrolling itself as a nested-scrolling parent. The child's drags pass
 * first through onNestedPreScroll, which takes up to mMaxY of offset and calls
 * updateScrollProgress to shift the search layout and fade the other two views. On release,
 * onStopNestedScroll either resets to 0 or animates to mMaxY through the Scroller, and
 * computeScroll applies each frame of that animation. Reaching mMaxY sets top, which is reported
 * to the scroll-position callback and stops new nested scrolls until reset. The children are
 * looked up in onFinishInflate, so everything that reads mMaxY needs them inflated.
 */
package com.talvono.browser.oversea.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Scroller
import androidx.core.view.NestedScrollingParent3
import androidx.core.view.NestedScrollingParentHelper
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.ext.settings
import kotlin.math.max
import kotlin.math.min

@SuppressLint("RestrictedApi")
class HomeParentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs), NestedScrollingParent3 {

    private lateinit var weatherView: ViewGroup
    private lateinit var searchLayout: ViewGroup
    private lateinit var shortcutsLayout: ViewGroup
    private lateinit var frameLayout: FrameLayout
    /**
     * True while the offset is 0. While it is false, starting a nested scroll or updating progress
     * reports onLeaveTop.
     */
    private var initial: Boolean = true
    private var top: Boolean = false
    private val nestedScrollHelper = NestedScrollingParentHelper(this)
    /**
     * The accelerating interpolator shapes only startScroll, making the 100 ms collapse start
     * slow; flings use the Scroller's own deceleration.
     */
    private val scroller = Scroller(context, AccelerateInterpolator())

    private var scrollPositionCallback: ((Boolean) -> Unit)? = null

    private var nestedScrollListener: NestedScrollListener? = null

    private var touchEventListener: ((MotionEvent) -> Unit)? = null

    fun reset() {
        // Stopping the scroller first keeps a running animation from scrolling the view away again
        // on the next computeScroll.
        scroller.forceFinished(true)
        scrollTo(0, 0)
        setTop(false)
        initial = true
        updateScrollProgress(0)
    }

    /**
     * The full collapse distance. For example, a 200 px weather view, 300 px of shortcuts and a 24
     * px search margin give 524. It is 0 before layout.
     */
    private val mMaxY
        get() = run {
            if (searchLayout.layoutParams is MarginLayoutParams) {
                weatherView.height + shortcutsLayout.height + (searchLayout.layoutParams as MarginLayoutParams).topMargin
            } else
                weatherView.height + shortcutsLayout.height
        }

    /**
     * Integer division: with mMaxY 524, the threshold is 174.
     */
    private val mThresholdY
        get() = mMaxY / 3

    fun updateScrollProgress(progress: Int) {
        initial = progress == 0
        if (!initial) {
            nestedScrollListener?.onLeaveTop()
        }
        // Before layout mMaxY is 0. Returning here avoids dividing by it, although onLeaveTop may
        // already have fired.
        if (mMaxY == 0) return
        // Only an exact match sets top, so a progress value past mMaxY does not.
        if (progress == mMaxY) {
            setTop(true)
        }
        // Example: with progress 262 of 524 and 300 px of shortcuts, the search layout shifts 150
        // px and both faded views are at alpha 0.5.
        searchLayout.translationY = shortcutsLayout.height * progress.toFloat() / mMaxY
        shortcutsLayout.alpha = (1 - progress / mMaxY.toFloat())
        weatherView.alpha = (1 - progress / mMaxY.toFloat())
    }

    fun animateToMaxScroll() {
        // Runs from the current offset to mMaxY in 100 ms. The invalidate makes the next draw call
        // computeScroll.
        scroller.startScroll(0, scrollY, 0, mMaxY - scrollY, 100)
        invalidate()
    }

    override fun computeScroll() {
        if (scroller.computeScrollOffset()) {
            val currY = scroller.currY
            // Progress is applied before scrollTo, so the frame that lands on mMaxY sets top.
            updateScrollProgress(progress = currY)
            scrollTo(0, currY)
            invalidate()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        searchLayout = findViewById(R.id.search_layout)
        shortcutsLayout = findViewById(R.id.shortcuts_layout)
        frameLayout = findViewById(R.id.shortcuts_layout_fl)
        weatherView = findViewById(R.id.weather_view_layout)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // This gives the frame the height left after the search layout and padding.
        // searchLayout.height is its size from the previous layout pass, and the new height takes
        // effect on the next layout.
        frameLayout.layoutParams.height =
            measuredHeight - searchLayout.height - paddingTop - paddingBottom
    }

    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int
    ) {
        // Both typed overloads hand off to the platform's five-argument form. The consumed array
        // is left unchanged.
        onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed)
    }

    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
        consumed: IntArray
    ) {
        onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed)
    }

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int, type: Int) {
        // The axes are recorded both by the platform and by the helper, and getNestedScrollAxes
        // reads the helper.
        onNestedScrollAccepted(child, target, axes)
        nestedScrollHelper.onNestedScrollAccepted(child, target, axes, type)
    }

    override fun onNestedPreFling(
        target: View,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        // Negative vertical velocity is left to the child
        if (velocityY < 0) return false

        // The fling starts from the current offset and is clamped to 0..mMaxY. Returning false
        // still lets the child fling.
        if (mMaxY > 0) {
            scroller.fling(
                0,
                scrollY,
                0,
                velocityY.toInt(),
                0,
                0,
                0,
                mMaxY
            )
            invalidate()
        }

        return false
    }

    override fun onNestedFling(
        target: View,
        velocityX: Float,
        velocityY: Float,
        consumed: Boolean
    ): Boolean {
        return false
    }

    override fun getNestedScrollAxes(): Int {
        return nestedScrollHelper.nestedScrollAxes
    }

    override fun onNestedPreScroll(
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        // At offset 0, a downward drag is claimed in full, so the child does not move.
        initial = scrollY == 0
        if ((initial) && dy < 0) {
            consumed[1] = dy
            return
        }
        if (scrollY < 0 && dy < 0) {
            onNestedPreScroll(
                target, dx, dy, consumed
            )
            return
        }
        // Once collapsed or past the range, nothing is consumed and the child scrolls by itself.
        if (scrollY > mMaxY || top) return

        if (scrollY == mMaxY) {
            setTop(true)
        }

        // Progress reflects the offset before this step's scrollBy. The next call or computeScroll
        // catches up.
        updateScrollProgress(progress = scrollY)

        // Example: with dy 50 at scrollY 500 of 524, at most 24 px are taken. Going the other way,
        // dy -80 at scrollY 30 gives -30, which brings the offset back to 0.
        val consumedScroll = if (dy > 0) {
            val scrollAwayFromOrigin = Math.min(dy, mMaxY - scrollY)
            val pixelsLeft = mMaxY - searchLayout.y.toInt()

            min(pixelsLeft, scrollAwayFromOrigin)
        } else {
            max(dy, -scrollY)
        }

        scrollBy(0, consumedScroll)
        // Only what is left of dy after this reaches the child.
        consumed[1] = consumedScroll
    }

    override fun onStartNestedScroll(
        child: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {
        if (!initial) {
            nestedScrollListener?.onLeaveTop()
        }
        // Only vertical scrolls are taken, and only while not collapsed and while the settings
        // allow scrolling.
        return (axes and View.SCROLL_AXIS_VERTICAL) != 0 && !top && context.settings().isScrollEnabled
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        onStopNestedScroll(target)
        nestedScrollHelper.onStopNestedScroll(target, type)

        val thresholdY = mThresholdY

        // Example: with mMaxY 524, a release at 100 resets to 0, while a release at 200 collapses
        // to 524.
        if (scrollY in 0 until thresholdY) {
            reset()
        } else {
            animateToMaxScroll()
        }
    }

    fun setOnTouchEventListener(listener: (MotionEvent) -> Unit) {
        touchEventListener = listener
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // The listener sees every event before normal dispatch, including ones the children
        // consume, and cannot stop them.
        touchEventListener?.invoke(ev)
        return super.dispatchTouchEvent(ev)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Keys must match onSaveInstanceState. The offset is applied in post because mMaxY needs
     * laid-out child sizes; as in [refresh], a collapsed header comes back collapsed at its
     * height now (another line count of shortcuts) and any other offset stays within it.
     */
    override fun onRestoreInstanceState(state: Parcelable) {
        if (state is Bundle) {
            val scrollYIndex = state.getInt("scrollY")
            val superState = state.getParcelable<Parcelable>("instanceState")

            // Restore the scroll offset once the view has been laid out
            post {
                // A saved collapsed state maps to the current mMaxY. Any other offset is clamped
                // to it.
                scrollTo(0, if (state.getBoolean("top")) mMaxY else min(scrollYIndex, mMaxY))
                updateScrollProgress(scrollY)
            }
            super.onRestoreInstanceState(superState)
            return
        }
        super.onRestoreInstanceState(state)
    }

    /**
     * These are the keys that onRestoreInstanceState reads back.
     */
    override fun onSaveInstanceState(): Parcelable? {
        return Bundle().apply {
            putParcelable("instanceState", super.onSaveInstanceState())
            putInt("scrollY", scrollY)
            putBoolean("top", top)
        }
    }

    /** True once fully collapsed, as setTop last reported. */
    val isTop: Boolean
        get() = top

    /** Laid out and not yet collapsed. */
    val canMoveToTop: Boolean
        get() = !top && mMaxY > 0

    /**
     * Lays the header out again after its height changed (another line of shortcuts): a collapsed
     * header stays collapsed at the new height, any other position is kept within it.
     */
    fun refresh() {
        scroller.forceFinished(true)
        scrollTo(0, if (top) mMaxY else min(scrollY, mMaxY))
        updateScrollProgress(scrollY)
    }

    /** Collapses the header the same way a release past the threshold does. */
    fun moveToTop() = animateToMaxScroll()

    fun setInitial(initial: Boolean) {
        // Only a temporary override: the next updateScrollProgress or onNestedPreScroll recomputes
        // it from the offset.
        this.initial = initial
    }

    fun setOnNestedScrollListener(onNestedScrollListener: NestedScrollListener) {
        this.nestedScrollListener = onNestedScrollListener
    }

    fun setScrollPositionCallback(scrollPosition: (Boolean) -> Unit) {
        scrollPositionCallback = scrollPosition
    }

    fun setTop(value: Boolean) {
        // The callback fires on every call, even when the value has not changed. For example, each
        // frame or drag step that lands on mMaxY reports true again.
        top = value
        scrollPositionCallback?.invoke(value)
    }


    interface NestedScrollListener {
        fun onLeaveTop()
    }
}
