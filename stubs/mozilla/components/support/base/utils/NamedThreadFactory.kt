// Stand-in for Mozilla Android Components support-base NamedThreadFactory (mozilla.components.support.base.utils):
// a thread factory whose threads are named after a prefix and numbered.
package mozilla.components.support.base.utils

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

class NamedThreadFactory(private val prefix: String) : ThreadFactory {
    private val count = AtomicInteger(0)

    override fun newThread(r: Runnable): Thread = Thread(r, "$prefix-thread-${count.incrementAndGet()}")
}
