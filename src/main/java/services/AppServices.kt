package services

import android.annotation.SuppressLint
import android.app.Activity
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.CancellationSignal
import app.consent.FusedLocationCallback
import app.consent.LocationClientHolder
import app.consent.LocationConsumer
import app.consent.LocationTimeoutTimer
import app.consent.NonCancellableToken
import app.consent.SystemLocationCallback
import app.messages.MessageActionsKt
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.Priority
import java.util.function.Consumer
import kotlinx.coroutines.suspendCancellableCoroutine

/** App-wide services reached from screens. */
object AppServices {
    val location = LocationService()
}

/**
 * One-shot device location for the weather card. Both ways answer (longitude, latitude), or null
 * when no fix comes within the 5 s of LocationTimeoutTimer. Callers check the location
 * permissions first and call from the main thread.
 */
class LocationService {

    /** Through Google Play services when they are present, else through the system. */
    @SuppressLint("MissingPermission")
    suspend fun getCurrentLocation(activity: Activity): Pair<Double, Double>? {
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity) != ConnectionResult.SUCCESS) {
            return getCurrentLocationBySystem(activity)
        }
        val holder = MessageActionsKt.locationClientHolder
            ?: LocationClientHolder().also { MessageActionsKt.locationClientHolder = it }
        val client = holder.fusedClient ?: holder.clientLazy.value.also { holder.fusedClient = it }
        return suspendCancellableCoroutine { continuation ->
            val timer = LocationTimeoutTimer(CancellationSignal(), continuation)
            timer.start()
            val callback = FusedLocationCallback(timer, continuation)
            client.getCurrentLocation(Priority.PRIORITY_BALANCED_POWER_ACCURACY, NonCancellableToken())
                .addOnSuccessListener { callback(it) }
                .addOnFailureListener { callback(null) }
        }
    }

    /** The network provider, else GPS; null when neither is on. */
    @Suppress("UNCHECKED_CAST")
    @SuppressLint("MissingPermission")
    suspend fun getCurrentLocationBySystem(activity: Activity): Pair<Double, Double>? {
        val manager = activity.getSystemService(LocationManager::class.java) ?: return null
        val provider = listOf(LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER)
            .firstOrNull { manager.isProviderEnabled(it) } ?: return null
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return manager.getLastKnownLocation(provider)?.let { Pair(it.longitude, it.latitude) }
        }
        return suspendCancellableCoroutine { continuation ->
            val signal = CancellationSignal()
            val timer = LocationTimeoutTimer(signal, continuation)
            timer.start()
            continuation.invokeOnCancellation { signal.cancel() }
            manager.getCurrentLocation(
                provider,
                signal,
                activity.mainExecutor,
                LocationConsumer(SystemLocationCallback(timer, continuation)) as Consumer<Location>,
            )
        }
    }
}
