/*
 * Feeds a SwipeGestureLayout built on its own with synthetic touch events. A mostly vertical move
 * stays with the page, and a mostly sideways move is intercepted. Lifting the finger reports one
 * end to the listener and clears it.
 */
package com.talvono.browser.oversea.browser

import android.os.SystemClock
import android.view.MotionEvent
import com.talvono.browser.oversea.BrowserApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The browser screen's swipe layout taking a sideways swipe, and leaving an up/down move to the page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BrowserApplication::class)
class BrowserScreenPiecesTest {

    @Test
    fun sidewaysSwipeIsTakenAndEndsOnLift() {
        val layout = SwipeGestureLayout(RuntimeEnvironment.getApplication(), null)
        val ended = mutableListOf<Float>()
        // Each value the listener receives at a swipe's end is recorded.
        layout.swipeListener = swipe.SwipeListener { ended += it }
        val t = SystemClock.uptimeMillis()

        assertFalse(layout.onInterceptTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 100f, 0)))
        // This move is 5 px across against 200 px down from the press, so it is left to the page.
        assertFalse(layout.onInterceptTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 15f, 300f, 0)))
        // From the press, this move is 290 px across against 205 px down, so the layout takes the
        // gesture.
        assertTrue(layout.onInterceptTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 300f, 305f, 0)))

        layout.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 300f, 305f, 0))
        // The lift reports exactly one end, with 0f. The listener is then set to null, so a later
        // swipe reports nothing until a new one is set.
        assertEquals(listOf(0f), ended)
        assertNull(layout.swipeListener)
    }
}
