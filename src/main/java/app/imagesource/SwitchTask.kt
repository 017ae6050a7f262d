/*
 * Runs one of three teardown steps chosen by kind, casting target to match. Kind 0 closes any
 * region decoder held in a MutableState and then clears the state to null. Kind 1 disposes a
 * Transition and then its transition state. Any other kind removes an OnBackPressedCallback.
 */
package app.imagesource

import androidx.compose.animation.core.Transition
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.MutableState
import me.saket.telephoto.subsamplingimage.internal.ImageRegionDecoder

internal class SwitchTask<T>(
    private val target: T,
    private val kind: Int
) : Runnable {

    override fun run() {
        when(kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val value = (target as MutableState<ImageRegionDecoder?>).value
                if (value != null) value.close()
                target.value = null
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val target = target as Transition<T>
                target.onDisposed()
                target.transitionState.onDisposed()
            }
            else -> {
                val target = target as OnBackPressedCallback
                target.remove()
            }
        }
    }

}
