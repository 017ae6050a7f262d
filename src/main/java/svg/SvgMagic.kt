/*
 * Byte patterns, encoded once, that SvgDecoder.Factory uses to sniff SVG content.
 */
package svg

import okio.ByteString.Companion.encodeUtf8

class SvgMagic {
    companion object {
        val svgMagic = "<svg".encodeUtf8()
        val tagStart = "<".encodeUtf8()
    }
}
