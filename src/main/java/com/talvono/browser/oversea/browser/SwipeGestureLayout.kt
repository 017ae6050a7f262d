/*
 * Routes touches through a GestureDetector backed by ForegroundGestureListener, so a swipe can
 * take the gesture away from the child views. Each touch sequence uses onInterceptTouchEvent
 * first, then onTouchEvent once the layout takes over. On up or cancel, swipeListener gets
 * onSwipeFinished(0f) and is cleared, so it must be set again before the next swipe.
 */
package com.talvono.browser.oversea.browser

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.MotionEvent.ACTION_CANCEL
import android.view.MotionEvent.ACTION_DOWN
import android.view.MotionEvent.ACTION_UP
import android.widget.FrameLayout
import android.view.GestureDetector as TouchGestureDetector
import swipe.ForegroundGestureListener
import swipe.SwipeListener

class SwipeGestureLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    var swipeListener: SwipeListener? = null
    var swipeEnabled = true
    var intercepted = false

    private val listeners = ArrayList<Any>()
    private val gestureDetector = TouchGestureDetector(context, ForegroundGestureListener(this))

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // When disabled, the layout never intercepts, so children receive every event.
        if (!swipeEnabled) { return false }
        val action = event.actionMasked
        // The detector must see DOWN to track the gesture, but returning false still lets the
        // children receive it.
        return if (action == ACTION_DOWN) {
            intercepted = false
            gestureDetector.onTouchEvent(event)
            false
        } else {
            // Intercepts as soon as the detector reports that the listener consumed a later event.
            gestureDetector.onTouchEvent(event)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val action = event.actionMasked
        // Ending the gesture notifies and drops the listener before returning false.
        return if (action == ACTION_UP || action == ACTION_CANCEL) {
            gestureDetector.onTouchEvent(event)
            swipeListener?.onSwipeFinished(0f)
            swipeListener = null
            false
        } else {
            gestureDetector.onTouchEvent(event)
        }
    }
}
