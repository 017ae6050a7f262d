package scheduler

/**
 * Runs a Runnable after a delay, and can drop one that has not run yet.
 */
interface RunnableScheduler {
    fun schedule(runnable: Runnable, delayMillis: Long)

    fun cancel(runnable: Runnable)
}
