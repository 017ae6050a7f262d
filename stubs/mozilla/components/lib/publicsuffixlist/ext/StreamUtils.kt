// Stand-in for the stream helper of Mozilla Android Components lib-publicsuffixlist
// (mozilla.components.lib.publicsuffixlist.ext), under the facade name the app's loader calls.
@file:JvmName("StreamUtils")

package mozilla.components.lib.publicsuffixlist.ext

import java.io.BufferedInputStream
import java.io.IOException

/** Reads a big-endian 32-bit int, the length prefix of a block of the suffix list asset. */
fun BufferedInputStream.readInt(): Int {
    var value = 0
    repeat(4) {
        val b = read()
        if (b == -1) throw IOException("Unexpected end of stream")
        value = (value shl 8) or b
    }
    return value
}
