/*
 * Hands Coil a new SvgDecoder.Factory on every create call.
 */
package app.svg

import coil3.decode.Decoder
import decoding.DecoderFactoryProvider
import svg.SvgDecoder

class SvgDecoderFactory : DecoderFactoryProvider {
    override fun create(): Decoder.Factory {
        return SvgDecoder.Factory()
    }
}
