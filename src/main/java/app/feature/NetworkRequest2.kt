/*
 * Immutable request value: URL, method name, Coil headers and an optional body.
 */
package app.feature

import coil3.network.NetworkHeaders
import coil3.network.NetworkRequestBody

internal data class NetworkRequest(
    val url: String,
    val method: String,
    val headers: NetworkHeaders,
    val body: NetworkRequestBody?,
)
