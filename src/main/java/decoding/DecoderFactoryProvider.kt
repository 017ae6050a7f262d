package decoding

import coil3.decode.Decoder

/**
 * Makes a coil Decoder.Factory (app.svg.SvgDecoderFactory gives the SVG one).
 */
interface DecoderFactoryProvider {
    fun create(): Decoder.Factory
}
