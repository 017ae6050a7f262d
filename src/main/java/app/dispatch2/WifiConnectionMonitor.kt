/*
 * Tracks wifi connectivity with a ConnectivityManager callback and passes each change to a
 * listener list. Callers such as AutoplayWifiObserver register the callback, set
 * callbackRegistered, and add or clear listeners themselves.
 */
package app.dispatch2

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network

class WifiConnectionMonitor(application: Application) {
    val connectivityManager =
        application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    var wifiConnected: Boolean? = null
    val listeners = ArrayList<(Boolean) -> Unit>()

    val networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                // Listeners run before wifiConnected is updated, so while they run the field still
                // holds the previous state.
                notifyListeners(wifiConnected = true)
                wifiConnected = true
            }

            override fun onLost(network: Network) {
                notifyListeners(wifiConnected = false)
                wifiConnected = false
            }
        }
    var callbackRegistered = false

    fun notifyListeners(wifiConnected: Boolean) {
        // Iterates over a copy, so a listener can add or remove listeners without disturbing the
        // loop.
        ArrayList(listeners).forEach {
            it.invoke(wifiConnected)
        }
    }

    
}
