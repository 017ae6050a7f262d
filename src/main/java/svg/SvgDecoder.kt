/*
 * Lets Coil decode SVG documents. The factory accepts a source whose MIME type is image/svg+xml,
 * or whose bytes start with '<' and contain '<svg' near the top. The decoder then parses it with
 * AndroidSVG into an SvgImage sized from the document.
 */
package svg

import coil3.decode.DecodeResult
import coil3.decode.Decoder
import coil3.decode.ImageSource
import coil3.fetch.SourceFetchResult
import coil3.request.Options
import com.caverock.androidsvg.RenderOptions
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runInterruptible
import okio.BufferedSource
import okio.ByteString

class SvgDecoder(val source: ImageSource, val options: Options) : Decoder {
    class Factory : Decoder.Factory {
        override fun create(result: SourceFetchResult, options: Options, imageLoader: coil3.ImageLoader): Decoder? {
            return if (
                result.mimeType != "image/svg+xml" &&

                // Optimize performance with fast index checking of "<svg"
                !(result.source.source().rangeEquals(0, SvgMagic.tagStart) &&
                        result.source.source().indexOfBytes(SvgMagic.svgMagic, 0, 1024) != -1L)
            ) {
                // Returning null tells Coil that this decoder cannot handle the source, so other
                // factories are tried.
                null
            } else
                SvgDecoder(result.source, options)
        }
    }

    /**
     * Runs the blocking parse on the caller's dispatcher and interrupts it if the coroutine is
     * cancelled. use closes the source once parsing is done.
     */
    override suspend fun decode(): DecodeResult = runInterruptible(EmptyCoroutineContext) {
        val svg = source.use { com.caverock.androidsvg.SVG.getFromInputStream(it.source().inputStream()) }
        DecodeResult(
            image = SvgImage(svg, RenderOptions(), svg.documentWidth.toInt(), svg.documentHeight.toInt()),
            isSampled = false
        )
    }
}

/** Finds [bytes] starting before `toIndex - bytes.size`, or returns -1. */
private fun BufferedSource.indexOfBytes(bytes: ByteString, fromIndex: Long, toIndex: Long): Long {
    // An empty pattern is rejected with IllegalArgumentException.
    require(bytes.size > 0) { "bytes is empty" }
    val firstByte = bytes[0]
    // With toIndex 1024 and the four-byte '<svg' pattern, a match may start only at positions 0
    // through 1019.
    val lastIndex = toIndex - bytes.size
    var currentIndex = fromIndex
    while (currentIndex < lastIndex) {
        currentIndex = indexOf(firstByte, currentIndex, lastIndex)
        // rangeEquals peeks ahead without consuming, so the decoder later reads the source from
        // its start.
        if (currentIndex == -1L || rangeEquals(currentIndex, bytes)) {
            return currentIndex
        }
        // Steps past a '<' that did not begin the pattern.
        currentIndex++
    }
    return -1L
}
