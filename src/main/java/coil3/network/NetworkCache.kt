/*
 * Defines a pluggable cache policy: read turns a response into a ReadResult, and write combines a
 * cached response and a network response into a WriteResult. DEFAULT supplies a
 * NotModifiedCacheStrategy.
 */
package coil3.network

import app.network.NotModifiedCacheStrategy
import app.feature.NetworkResponse

public interface NetworkCache {

    public data class ReadResult(
        val response: NetworkResponse?,
    ) {
        override fun toString(): String = "ReadResult(request=null, response=$response)"
    }

    public data class WriteResult(
        val response: NetworkResponse? = null,
    )

    public fun read(response: NetworkResponse): ReadResult

    public fun write(
        cachedResponse: NetworkResponse,
        networkResponse: NetworkResponse,
    ): WriteResult

    public companion object {

        public val DEFAULT: NetworkCache = NotModifiedCacheStrategy()
    }
}
