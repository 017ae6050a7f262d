package app.transition

import imageloading.LoadResult
import imageloading.LoadSuccess
import imageloading.ShortcutEntry

class EmptyTransition(
    val chain: MenuWrapper,
    val result: LoadResult
) : Transition2 {
    override fun transition() {
        if (result is LoadSuccess) {
            val drawable = result.drawable
            return
        }

        if (result is ShortcutEntry) {
        }
    }

    class Factory : Transition2.Factory {
        override fun create(chain: MenuWrapper, result: LoadResult) = EmptyTransition(chain, result)

        /**
         * Every Factory instance is equal to every other and they share one hash taken from the
         * class, so equals and hashCode agree.
         */
        override fun equals(other: Any?) = other is Factory

        override fun hashCode() = Factory::class.java.hashCode()
    }
}
