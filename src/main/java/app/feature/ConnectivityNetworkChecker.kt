/*
 * Reports whether the active network advertises internet capability; no active network or no
 * capabilities gives false, because the null-safe result is compared to true.
 */
package app.feature

import android.annotation.SuppressLint
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

internal class ConnectivityNetworkChecker(
    private val connectivityManager: ConnectivityManager,
) : NetworkChecker {
    @SuppressLint("MissingPermission")
    override fun isOnline(): Boolean {
        val activeNetwork = connectivityManager.activeNetwork
        val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
        return capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
    }
}
