package app.svg

import com.caverock.androidsvg.SVG
import com.caverock.androidsvg.a_2

class SvgResource(val svg: SVG) {
    /**
     * Starts null on every new resource until assigned.
     */
    var renderOptions: a_2? = null
}
