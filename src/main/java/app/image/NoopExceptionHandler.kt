package app.image

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import rd.x_2

/**
 * Context element whose e0 ignores every exception passed to it.
 */
class NoopExceptionHandler(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key), x_2 {
    // Exceptions are intentionally ignored.
    override fun e0(exception: Throwable, context: CoroutineContext) {}
}
