package app.utils

import util.dp

/** Density-independent pixels in screen pixels (util.dp), under the names the dialogs call. */
object DimensionUtils {
    @JvmStatic
    fun dp(value: Int): Int = value.dp

    @JvmStatic
    fun dp2px(value: Int): Int = value.dp

    @JvmStatic
    fun toPx(value: Int): Int = value.dp

    @JvmStatic
    fun dpToPx(value: Int): Int = value.dp
}
