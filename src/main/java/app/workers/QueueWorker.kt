/*
 * A Runnable loop that blocks on the reference queue, cleans each reference it receives and stops
 * once the registered set is empty. An interrupt only restarts the wait.
 */
package app.workers

import app.cleanup.CleanupReference
import java.lang.ref.ReferenceQueue

/** Cleans each collected reference until none is left registered. */
class QueueWorker(
    @JvmField val kind: Int,
    private val queue: ReferenceQueue<Any>,
    private val references: MutableSet<CleanupReference>
) : Runnable {
    override fun run() {
        while (references.isNotEmpty()) {
            try {
                (queue.remove() as CleanupReference).clean()
            } catch (e: InterruptedException) {
            }
        }
    }
}
