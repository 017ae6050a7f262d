package app.imagesource

import androidx.compose.animation.core.Transition
import app.callbacks.RegisteredCallback
import app.helpers.MutableStateHolder
import app.helpers.Task2
import me.saket.telephoto.subsamplingimage.internal.ImageRegionDecoder

/**
 * kind picks the target type: 0 a decoder holder, 1 a Transition, anything else a
 * RegisteredCallback.
 */
internal class SwitchTask<T>(
    private val target: T,
    private val kind: Int
) : Task2 {

    override fun run() {
        when(kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val value = (target as MutableStateHolder<ImageRegionDecoder?>).value
                if (value != null) value.close()
                // Cleared after closing, so a repeated run finds null and skips the close.
                target.value = null
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val target = target as Transition<T>
                // The transition is disposed first, then its state.
                target.onDisposed()
                target.transitionState.onDisposed()
            }
            else -> {
                val target = target as RegisteredCallback
                target.remove()
            }
        }
    }

}
