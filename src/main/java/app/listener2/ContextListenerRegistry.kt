package app.listener2

import android.content.Context
import java.util.concurrent.Executor
import support.callback.ValueConsumer
import support.compat.LayoutInfo

/**
 * Registers and unregisters consumers that receive [LayoutInfo] updates.
 */
interface ContextListenerRegistry {
    /**
     * Context may be null; unregister takes only the consumer, so the consumer identifies the
     * registration.
     */
    fun register(context: Context?, executor: Executor, consumer: ValueConsumer<LayoutInfo>)

    /**
     * Pass the same consumer instance that was registered.
     */
    fun unregister(consumer: ValueConsumer<LayoutInfo>)
}
