package util

import android.content.res.Resources

/**
 * This many density-independent pixels in screen pixels, rounded to the nearest pixel.
 */
val Int.dp: Int
    get() = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
