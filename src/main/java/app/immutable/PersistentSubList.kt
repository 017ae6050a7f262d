/*
 * Shows the range from offset up to toIndex of an AbstractPersistentList as a read-only list. It
 * keeps a reference to the backing list rather than copying it, and adds offset to each index.
 */
package app.immutable

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.AbstractPersistentList
import app.camera.compat.checkElementIndex
import app.camera.compat.checkRangeBounds
import app.collections.MenuWrapper

internal class PersistentSubList<E>(
    private val list: AbstractPersistentList<E>,
    private val offset: Int,
    toIndex: Int,
) : MenuWrapper<E>() {
    override val size: Int

    init {
        checkRangeBounds(offset, toIndex, list.size)
        size = toIndex - offset
    }

    override operator fun get(index: Int): E {
        checkElementIndex(index, size)
        return list[offset + index]
    }

    override fun subList(fromIndex: Int, toIndex: Int): List<E> {
        checkRangeBounds(fromIndex, toIndex, size)
        // Bounds are checked against this view, then shifted by offset onto the backing list, so
        // nesting never stacks views: a view at offset 2 asked for 1 until 3 reads backing indices
        // 3 until 5.
        return PersistentSubList(list, offset + fromIndex, offset + toIndex)
    }
}
