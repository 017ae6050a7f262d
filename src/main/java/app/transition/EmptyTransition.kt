/*
 * Passes an image result straight to its target without animation. A success image goes to
 * onSuccess, an error image goes to onError, and any other result goes nowhere. The factory holds
 * no state.
 */
package app.transition

import coil3.transition.TransitionTarget
import coil3.request.ImageResult
import coil3.request.SuccessResult
import coil3.request.ErrorResult

class EmptyTransition(
    val chain: TransitionTarget,
    val result: ImageResult
) : Transition2 {
    override fun transition() {
        if (result is SuccessResult) {
            chain.onSuccess(result.image)
            return
        }

        if (result is ErrorResult) {
            chain.onError(result.image)
        }
    }

    class Factory : Transition2.Factory {
        override fun create(chain: TransitionTarget, result: ImageResult) = EmptyTransition(chain, result)

        /**
         * Every Factory instance equals every other, which matches the class-based hash.
         */
        override fun equals(other: Any?) = other is Factory

        override fun hashCode() = Factory::class.java.hashCode()
    }
}
