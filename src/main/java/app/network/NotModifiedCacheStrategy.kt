/*
 * Cache strategy whose method a builds the response to write. For a 304 that has a cached copy, it
 * keeps the cached headers, overlays the new ones and returns the 304 with the merged headers and
 * no body. Any other response is written as it arrived, and b wraps the given response unchanged.
 */
package app.network

import app.feature.NetworkResponse
import coil3.network.CacheStrategy
import coil3.network.CacheStrategy.ReadResult
import coil3.network.CacheStrategy.WriteResult
import coil3.network.NetworkHeaders
import java.net.HttpURLConnection.HTTP_NOT_MODIFIED
import java.util.LinkedHashMap
import java.util.Locale

/** Cache strategy that merges the cached headers with the new ones on a 304 response. */
class NotModifiedCacheStrategy : CacheStrategy {

    override fun a(
        cacheResponse: NetworkResponse?,
        networkResponse: NetworkResponse,
    ): WriteResult {
        // Only a 304 with a cached response needs merging.
        if (networkResponse.code != HTTP_NOT_MODIFIED || cacheResponse == null) {
            return WriteResult(networkResponse)
        }

        // Merge the old and new headers.
        val headers = cacheResponse.headers.a.mapValuesTo(LinkedHashMap<String, MutableList<String>>()) {
            it.value.toMutableList()
        }
        for (entry in networkResponse.headers.a) {
            // A new value replaces the whole list for its key rather than being appended. For
            // example, a cached etag [v1] with a 304 etag [v2] ends as etag [v2], while a cached
            // content-type with no new value is kept.
            val key = entry.key.lowercase(Locale.ROOT)
            val value = entry.value
            headers[key] = value.toMutableList()
        }

        return WriteResult(
            NetworkResponse(
                delegate = networkResponse.delegate,
                code = networkResponse.code,
                requestMillis = networkResponse.requestMillis,
                responseMillis = networkResponse.responseMillis,
                headers = NetworkHeaders(headers.toMap()),
                body = null,
            ),
        )
    }

    override fun b(response: NetworkResponse): ReadResult = ReadResult(response)
}
