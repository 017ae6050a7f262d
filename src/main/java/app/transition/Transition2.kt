/*
 * Defines a transition that delivers an image result to its target, plus a factory that chooses
 * one per result, defaulting to EmptyTransition.
 */
package app.transition

import coil3.transition.TransitionTarget
import coil3.request.ImageResult

interface Transition2 {
    fun transition()

    /** Creates [Transition2] instances. */
    fun interface Factory {
        companion object {
            @JvmField
            val DEFAULT = EmptyTransition.Factory()
        }

        fun create(chain: TransitionTarget, result: ImageResult): Transition2
    }

}
