/*
 * Declares a read-only set whose add and mutate return a PersistentSetImpl rather than changing
 * the set.
 */
package app.immutable

import androidx.compose.runtime.Recomposer
import app.immutable.set.PersistentSetImpl

interface PersistentSet<E> : Set<E>, Collection<E> {
    fun add(element: E): PersistentSetImpl<E>

    fun mutate(block: Recomposer.c_2): PersistentSetImpl<E>
}
