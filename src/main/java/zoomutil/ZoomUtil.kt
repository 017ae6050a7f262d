package zoomutil

import androidx.compose.ui.geometry.Size

/** The larger of the two sides. */
fun Size.maxScale(): Float = maxOf(width, height)
