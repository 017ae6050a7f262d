package app.view

import android.os.SystemClock
import android.view.View

/**
 * A click listener that runs onClick for the first tap and ignores further taps that come within
 * intervalMillis of the last accepted one.
 */
fun debounceClickListener(onClick: (View) -> Unit, intervalMillis: Long = 500L): View.OnClickListener {
    var lastClick = 0L
    return View.OnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (lastClick == 0L || now - lastClick >= intervalMillis) {
            lastClick = now
            onClick(view)
        }
    }
}
