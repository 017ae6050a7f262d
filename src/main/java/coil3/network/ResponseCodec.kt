/*
 * Serializes a NetworkResponse to a line-based text format and reads it back. The lines are, in
 * order: status code, request time, response time, header count, then one name:value line per
 * header value. Reading relies only on position, so writeResponse and readResponse must keep the
 * same field order.
 */
package coil3.network

import app.feature.NetworkResponse
import okio.BufferedSink
import okio.BufferedSource

internal object ResponseCodec {

    fun readResponse(source: BufferedSource): NetworkResponse {
        // Each line is read with no length limit. A missing newline or non-numeric text throws
        // instead of returning a partial response.
        val code = source.readUtf8LineStrict(Long.MAX_VALUE).toInt()
        val requestMillis = source.readUtf8LineStrict(Long.MAX_VALUE).toLong()
        val responseMillis = source.readUtf8LineStrict(Long.MAX_VALUE).toLong()
        val headersBuilder = NetworkHeaders.Builder()
        val headerCount = source.readUtf8LineStrict(Long.MAX_VALUE).toInt()
        for (i in 0 until headerCount) {
            val headerLine = source.readUtf8LineStrict(Long.MAX_VALUE)
            val index = headerLine.indexOf(':')
            require(index != -1) { "Unexpected header: $headerLine" }
            // Only the name is trimmed. The value keeps everything after the first colon, so a
            // value that contains colons survives whole.
            val key = headerLine.substring(0, index).trim()
            val value = headerLine.substring(index + 1)
            // Uses add rather than set, so repeated names keep all of their values.
            headersBuilder.add(key, value)
        }

        return NetworkResponse(
            code,
            requestMillis,
            responseMillis,
            headersBuilder.build(),
        )
    }

    fun writeResponse(response: NetworkResponse, sink: BufferedSink) {
        sink.writeDecimalLong(response.code.toLong())
        sink.writeByte('\n'.code)
        sink.writeDecimalLong(response.requestMillis)
        sink.writeByte('\n'.code)
        sink.writeDecimalLong(response.responseMillis)
        sink.writeByte('\n'.code)
        val headersEntries = response.headers.asMap().entries
        // Counts values rather than names because each value gets its own line. For example,
        // Vary=[a, b] plus one other single-valued header gives 3.
        val headersSize = headersEntries.sumOf { it.value.size }
        sink.writeDecimalLong(headersSize.toLong())
        sink.writeByte('\n'.code)
        for (entry in headersEntries) {
            for (i in entry.value.indices) {
                sink.writeUtf8(entry.key)
                sink.writeUtf8(":")
                sink.writeUtf8(entry.value[i])
                sink.writeByte('\n'.code)
            }
        }
    }
}
