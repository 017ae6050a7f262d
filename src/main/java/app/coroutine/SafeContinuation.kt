/*
 * Lets a result arrive either before or after the caller checks for it, using one volatile field
 * that is switched by compare-and-set. If resumeWith comes first, the value is stored and
 * getOrThrowResult returns it. If getOrThrowResult comes first, it marks the state suspended, and
 * the later resumeWith forwards the value to the delegate.
 */
package app.coroutine

import app.frames.CallerFrame
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.CoroutineSingletons.RESUMED
import kotlin.coroutines.intrinsics.CoroutineSingletons.UNDECIDED

/**
 * Continuation wrapper whose result may arrive before or after the caller decides to suspend.
 * The state is switched atomically, and a second resumption is rejected.
 */
class SafeContinuation<in T>(val delegate: Continuation2<T>, initialResult: CoroutineSingletons) : Continuation2<T>,
    CallerFrame {
    public constructor(delegate: Continuation2<T>) : this(delegate, UNDECIDED)

    @Volatile
    private var result: Any? = initialResult

    public override val callerFrame: CallerFrame?
        get() = delegate as? CallerFrame

    public override val context: CoroutineContext
        get() = delegate.context

    /**
     * Loops because a lost compare-and-set means the other side changed the state, and the new
     * state is then handled.
     */
    public override fun resumeWith(result: Any?) {
        while (true) {
            val cur = this.result
            when {
                cur == UNDECIDED -> {
                    if (RESULT_UPDATER.compareAndSet(this, UNDECIDED, result)) return
                }

                cur == COROUTINE_SUSPENDED -> {
                    // Moving to RESUMED before forwarding sends any further resumeWith to the
                    // error branch.
                    if (RESULT_UPDATER.compareAndSet(this, COROUTINE_SUSPENDED, RESUMED)) {
                        delegate.resumeWith(result)
                        return
                    }
                }

                else -> error("Already resumed")
            }
        }
    }

    fun getOrThrowResult(): Any? {
        var cur = result
        if (cur == UNDECIDED) {
            if (RESULT_UPDATER.compareAndSet(this, UNDECIDED, COROUTINE_SUSPENDED)) return COROUTINE_SUSPENDED
            // Losing this race means a resumeWith has just stored its value, so the re-read finds
            // it.
            cur = result
        }

        return when {
            cur == RESUMED -> COROUTINE_SUSPENDED
            cur is Result.Failure -> {
                throw cur.exception
            }

            else -> {
                cur
            }
        }
    }

    public override fun toString(): String = "SafeContinuation for $delegate"

    companion object {
        /**
         * Targets the field named "result" by reflection, so renaming that field breaks the
         * updater.
         */
        val RESULT_UPDATER = AtomicReferenceFieldUpdater.newUpdater(
            SafeContinuation::class.java,
            Any::class.java,
            "result"
        )
    }
}
