package app.dispatch2

import mozilla.components.support.base.feature.LifecycleAwareFeature
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.lifecycle.LifecycleOwner
import app.support3.GleanMetricsRegistry as Settings

class AutoplayWifiObserver(
	val settings: Settings,
	private val wifiConnectionMonitor: WifiConnectionMonitor,
)
	: LifecycleAwareFeature {

	/**
	 * Reacts to wifi connectivity changes.
	 */
	private val wifiChangedAction: (Boolean) -> Unit by lazy { { wifi: Boolean ->
        settings.setAutoplayAllowed(wifi)
    } }

	/**
	 * This stops the shared monitor as well, so every listener is dropped, not only this
	 * observer's.
	 */
	override fun onStop(owner: LifecycleOwner) {
		stop()
	}

	override fun onStart(owner: LifecycleOwner) {
		super.onStart(owner)
	}

	/**
	 * If the user has wifi-only settings for autoplay, re-monitor connectivity and adjust autoplay
	 * settings as appropriate.
	 *
	 * @see onStop
	 */
	override fun start()
	{
		val autoplay = settings.preferences.getInt("AUTOPLAY_USER_SETTING", 1)
		// Optimization: only install connectivity observer if it's actually impactful to this user.
		if (autoplay == 2) {
			val monitor = wifiConnectionMonitor
			if (!monitor.callbackRegistered) {
				val request = NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build()
				// An unknown state is set to false and announced before registering, so listeners
				// start from not-connected until the callback reports.
				if (monitor.wifiConnected == null) {
					monitor.wifiConnected = false
					monitor.notifyListeners(false)
				}
				monitor.connectivityManager.registerNetworkCallback(request, monitor.networkCallback)
				monitor.callbackRegistered = true
			}
			val wifiConnected = monitor.wifiConnected
			// An ArrayList add always returns true, so the action runs at once with any known
			// state rather than waiting for a change.
			if (monitor.listeners.add(wifiChangedAction) && wifiConnected != null) {
				wifiChangedAction.invoke(wifiConnected)
			}
		}
	}

	/**
	 * Start ignoring network changes.
	 *
	 * @see onStart
	 */
	override fun stop() {
		val monitor = wifiConnectionMonitor
		if (monitor.callbackRegistered) {
			monitor.connectivityManager.unregisterNetworkCallback(monitor.networkCallback)
			monitor.callbackRegistered = false
			monitor.wifiConnected = null
			monitor.listeners.clear()
		}
		monitor.listeners.remove(wifiChangedAction)
	}

}
