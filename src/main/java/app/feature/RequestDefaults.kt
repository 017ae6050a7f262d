package app.feature

import coil3.Extras
import coil3.network.NetworkHeaders
import coil3.network.NetworkRequestBody

/**
 * Extras keys whose defaults apply when a request sets no value of its own.
 */
object RequestDefaults {
    /** Keys with default values for the request method, headers and body. **/

    val defaultMethod = Extras.Key("GET")

    val defaultHeaders = Extras.Key(NetworkHeaders.EMPTY)

    /**
     * A null default means a request is sent without a body.
     */
    val defaultBody = Extras.Key<NetworkRequestBody?>(null)
}
