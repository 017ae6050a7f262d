/*
 * Runs a callback once a token has stayed pending for a fixed 90-minute delay, unless cancelled
 * first. A lock-guarded map pairs each token with the runnable given to the scheduler, so cancel
 * can find and cancel it.
 */
package cache

import scheduler.Callback
import scheduler.RunnableScheduler
import scheduler.Token
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

class DelayedTokenScheduler(
    val runnableScheduler: RunnableScheduler,
    val callback: Callback,
) {
    val lock = Any()
    val pending = LinkedHashMap<Token, Runnable>()
    val timeoutMillis = TimeUnit.MINUTES.toMillis(90)

    fun cancel(token: Token) {
        // Only the map removal holds the lock; the scheduler cancel runs outside it. An unknown or
        // already-cancelled token gives null and does nothing.
        val runnable = synchronized(lock) {
            pending.remove(token)
        }

        runnable?.let(runnableScheduler::cancel)
    }

    fun schedule(token: Token) {
        // Runs once the token has stayed pending for the whole timeout
        val runnable = Runnable { callback.onTokenExpired(token) }
        synchronized(lock) {
            pending[token] = runnable
        }
        runnableScheduler.schedule(runnable, timeoutMillis)
    }
}
