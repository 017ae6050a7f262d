/*
 * Holds an image source together with a size and its painter.
 */
package zoomable

import androidx.compose.ui.graphics.painter.Painter
import app.imagesource.ImageSource

class ImageEntry(val source: ImageSource, val size: Long, val painter: Painter)
