package app.cleanup

import java.lang.ref.PhantomReference
import java.lang.ref.ReferenceQueue

class CleanupReference(
    referent: Any,
    queue: ReferenceQueue<Any>,
    private val references: MutableSet<CleanupReference>,
    private val action: Runnable
) : PhantomReference<Any>(referent, queue) {

    /** Runs the action only the first time, when this reference is still registered. */
    fun clean() {
        if (references.remove(this)) {
            clear()
            action.run()
        }
    }
}
