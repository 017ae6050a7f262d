/*
 * Membership checks and removal both delegate to field a of this set cast to a_2. Remove succeeds
 * only when the index from o is non-negative and the value stored there equals the entry's value.
 */
package app.util.mapentries

internal abstract class EntrySetBase<E, K, V> : AbstractMutableSet<E>()
         where E : Map.Entry<K, V> {

    final override operator fun contains(element: E): Boolean {
        return (this as kotlin.collections.builders.a_2).a.j(element)
    }

    final override operator fun remove(element: E): Boolean {
        val backing = (this as kotlin.collections.builders.a_2).a
        backing.e()

        val index = backing.o(element.key)
        if (index >= 0 && backing.b!![index] == element.value) {
            backing.s(index)
            return true
        }
        return false
    }

}
