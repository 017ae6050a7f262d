/*
 * Coroutine context element, stored under whichever key the caller passes, that acts as a
 * CoroutineExceptionHandler with an empty handler body.
 */
package app.image

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class NoopExceptionHandler(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    // Exceptions are intentionally ignored.
    override fun handleException(context: CoroutineContext, exception: Throwable) {}
}
