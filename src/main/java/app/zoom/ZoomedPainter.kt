/*
 * Wraps another painter under its own intrinsic size. It stores the alpha and color filter applied
 * to it and draws the wrapped painter with them at the current draw size. It forwards remember
 * lifecycle callbacks to the wrapped painter only when that painter is itself a RememberObserver.
 */
package app.zoom

import androidx.compose.runtime.RememberObserver
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter

class ZoomedPainter(private val painter: Painter, override val intrinsicSize: Size) :
    Painter(), RememberObserver {

    private var alpha: Float = 1f
    private var colorFilter: ColorFilter? = null

    override fun applyAlpha(alpha: Float): Boolean {
        this.alpha = alpha
        // Returning true tells Painter that this class applies the alpha itself when drawing.
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        this.colorFilter = colorFilter
        return true
    }

    override fun DrawScope.onDraw() {
        with(receiver = painter) {
            draw(
                size = size,
                alpha = alpha,
                colorFilter = colorFilter
            )
        }
    }

    override fun onRemembered() {
        (painter as? RememberObserver)?.onRemembered()
    }

    override fun onAbandoned() {
        (painter as? RememberObserver)?.onAbandoned()
    }

    override fun onForgotten() {
        (painter as? RememberObserver)?.onForgotten()
    }
}
