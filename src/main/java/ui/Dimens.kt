package ui

import util.dp

object Dimens {
    /** Density-independent pixels in screen pixels (util.dp). */
    fun dpToPx(dp: Int): Int = dp.dp
}
