/*
 * Gives a location request five seconds: onFinish cancels its signal and resumes the coroutine
 * with null unless something resumed it first. Ticks do nothing.
 */
package app.consent

import android.os.CancellationSignal
import android.os.CountDownTimer
import android.util.Log
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class LocationTimeoutTimer(
    private val signal: CancellationSignal,
    private val continuation: CancellableContinuation<Pair<Double, Double>?>
) : CountDownTimer(5000, 1000) {
    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
        Log.e("Location", "getCurrentLocation: timeout")
        signal.cancel()
        if (continuation.isActive) continuation.resume(null)
    }
}
