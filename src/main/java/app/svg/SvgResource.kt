/*
 * Pairs a parsed SVG with optional render options, initially null.
 */
package app.svg

import com.caverock.androidsvg.SVG
import com.caverock.androidsvg.RenderOptions

class SvgResource(val svg: SVG) {
    var renderOptions: RenderOptions? = null
}
