/*
 * Wraps a parsed SVG as a Coil Image that draws itself with its stored render options. It reports
 * a fixed size of 2048 bytes for caching and marks itself shareable.
 */
package svg

import android.graphics.Canvas
import coil3.Image
import com.caverock.androidsvg.RenderOptions

class SvgImage(
    val svg: com.caverock.androidsvg.SVG,
    val renderOptions: RenderOptions,
    override val width: Int,
    override val height: Int
) : Image {
    override val size: Long
        get() = 2048L
    override val shareable: Boolean
        get() = true

    override fun draw(canvas: Canvas) {
        svg.renderToCanvas(canvas, renderOptions)
    }
}
