/*
 * Single-method contract for an online check, implemented by ConnectivityNetworkChecker.
 */
package app.feature

interface NetworkChecker {
    fun isOnline(): Boolean

    companion object
}
