package app.cleanup

import java.lang.ref.ReferenceQueue
import java.util.Collections

/**
 * Runs each registered action once its object is collected. References stay in [references]
 * until they are cleaned, so they are not collected first.
 */
class ResourceCleaner {
    @JvmField
    val queue = ReferenceQueue<Any>()

    @JvmField
    val references: MutableSet<CleanupReference> = Collections.synchronizedSet(HashSet())
}
