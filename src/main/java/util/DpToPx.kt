package util

/**
 * This many density-independent pixels in screen pixels, as [dp].
 */
fun Int.dpToPx(): Int = this.dp
