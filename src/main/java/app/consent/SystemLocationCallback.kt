/*
 * Location callback tied to a timeout timer: it cancels the timer, then, if the coroutine is still
 * waiting, resumes it with (longitude, latitude), or with null when there is no location.
 */
package app.consent

import android.location.Location
import android.util.Log
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class SystemLocationCallback(
    private val timer: LocationTimeoutTimer,
    private val continuation: CancellableContinuation<Pair<Double, Double>?>
) : Function1<Location?, Unit> {
    override fun invoke(location: Location?) {
        Log.e("Location", "getCurrentLocationBySystem: $location")
        timer.cancel()
        if (location == null) {
            if (continuation.isActive) continuation.resume(null)
        } else if (continuation.isActive)
            continuation.resume(Pair(location.longitude, location.latitude))
    }
}
