package app.coroutine

import kotlin.coroutines.CoroutineContext

/** Interface representing a continuation after a suspension point that returns a value of type `T`. */
public interface Continuation2<in T> {
    /** The context of the coroutine that corresponds to this continuation. */
    public val context: CoroutineContext

    /** Resumes the execution of the corresponding coroutine passing [result] as the return value of the last suspension point. */
    public fun resumeWith(result: Any?)
}
