/*
 * Result of a request; the defaults give status 200, zero timestamps, empty headers and no body or
 * delegate.
 */
package app.feature

import coil3.network.NetworkHeaders

internal data class NetworkResponse(
    val code: Int = 200,
    val requestMillis: Long = 0L,
    val responseMillis: Long = 0L,
    val headers: NetworkHeaders = NetworkHeaders.EMPTY,
    val body: SourceResponseBody? = null,
    val delegate: Any? = null,
)
