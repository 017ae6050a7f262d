// Stand-in for Mozilla Android Components support-ktx flow helpers
// (mozilla.components.support.ktx.kotlinx.coroutines.flow): ifChanged, ifAnyChanged.
package mozilla.components.support.ktx.kotlinx.coroutines.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Passes on a value only when it (or its [transform]) differs from the last one passed on. */
fun <T, R> Flow<T>.ifChanged(transform: (T) -> R): Flow<T> = flow {
    var first = true
    var last: R? = null
    collect { value ->
        val key = transform(value)
        if (first || key != last) { first = false; last = key; emit(value) }
    }
}

fun <T> Flow<T>.ifChanged(): Flow<T> = ifChanged { it }

/** Passes on a value when any element of [transform]'s array differs from the last one passed on. */
fun <T, R> Flow<T>.ifAnyChanged(transform: (T) -> Array<R>): Flow<T> = flow {
    var last: Array<R>? = null
    collect { value ->
        val keys = transform(value)
        if (last == null || !keys.contentEquals(last)) { last = keys; emit(value) }
    }
}
