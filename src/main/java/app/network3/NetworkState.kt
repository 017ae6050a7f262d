/*
 * Immutable snapshot of four network flags, compared by value.
 */
package app.network3

data class NetworkState(
    val isConnected: Boolean,
    val isValidated: Boolean,
    val isMetered: Boolean,
    val isNotRoaming: Boolean
)
