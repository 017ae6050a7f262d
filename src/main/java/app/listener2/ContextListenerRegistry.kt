/*
 * Contract for adding and removing WindowLayoutInfo consumers; unregister takes only the consumer,
 * so the consumer object itself is the handle used for removal.
 */
package app.listener2

import android.content.Context
import java.util.concurrent.Executor
import androidx.core.util.Consumer
import androidx.window.layout.WindowLayoutInfo

/**
 * Registers and unregisters consumers that receive [LayoutInfo] updates.
 */
interface ContextListenerRegistry {
    fun register(context: Context?, executor: Executor, consumer: Consumer<WindowLayoutInfo>)

    fun unregister(consumer: Consumer<WindowLayoutInfo>)
}
