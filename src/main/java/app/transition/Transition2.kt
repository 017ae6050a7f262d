package app.transition

import imageloading.LoadResult

interface Transition2 {
    fun transition()

    /** Creates [Transition2] instances. */
    fun interface Factory {
        companion object {
            @JvmField
            val DEFAULT = EmptyTransition.Factory()
        }

        fun create(chain: MenuWrapper, result: LoadResult): Transition2
    }

}
