package swipe

/**
 * Told when a swipe over [com.talvono.browser.oversea.browser.SwipeGestureLayout] ends.
 */
fun interface SwipeListener {
    /** The swipe ended; [velocity] is the speed it ended with (0 when the finger was lifted). */
    fun onSwipeFinished(velocity: Float)
}
