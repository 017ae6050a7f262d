package app.svg

import coil3.decode.a_2
import decoding.DecoderFactoryProvider
import svg.SvgDecoder

class SvgDecoderFactory : DecoderFactoryProvider {
    /**
     * Returns a new factory on each call; nothing is cached.
     */
    override fun create(): a_2.a_3 {
        return SvgDecoder.Factory()
    }
}
