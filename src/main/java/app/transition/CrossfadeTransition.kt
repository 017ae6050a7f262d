/*
 * Wraps an image result in a CrossfadeDrawable that fades it in over a set duration, then hands it
 * to the target. Factory decides for each result whether this transition runs. Both Factory and
 * the transition throw IllegalArgumentException for a duration of zero or less.
 */
package app.transition

import coil3.transition.TransitionTarget
import coil3.decode.DataSource
import coil3.transition.CrossfadeDrawable
import coil3.request.ImageResult
import coil3.request.SuccessResult
import coil3.request.ErrorResult
import coil3.asDrawable
import coil3.asImage

class CrossfadeTransition(
    val chain: TransitionTarget,
    val result: ImageResult,
    val durationMillis: Int
) : Transition2 {

    init {
        require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    override fun transition() {
        val drawable = result.image?.asDrawable(chain.view.resources)
        val scale = result.request.scale
        val isSuccess = result is SuccessResult
        // fadeStart is true unless the result is a SuccessResult whose placeholder was cached.
        val fadeStart = !isSuccess || !(result as SuccessResult).isPlaceholderCached
        val durationMillis = this.durationMillis
        // The start drawable is null, so the result fades in from nothing over durationMillis.
        // With the default factory, that is 100 ms.
        val crossfade = CrossfadeDrawable(null, drawable, scale, durationMillis, fadeStart)
        // Only a success or error result reaches the target. The crossfade image goes to onSuccess
        // or onError depending on the result type, and any other result triggers neither callback.
        if (isSuccess || result is ErrorResult) {
            if (isSuccess) chain.onSuccess(crossfade.asImage()) else chain.onError(crossfade.asImage())
        }
    }

    class Factory @JvmOverloads constructor(val durationMillis: Int = 100) : Transition2.Factory {

        init {
            require(durationMillis > 0) { "durationMillis must be > 0." }
        }

        /**
         * Only a SuccessResult that was not served from the memory cache gets a crossfade. Failures
         * and memory-cache hits get an EmptyTransition.
         */
        override fun create(chain: TransitionTarget, result: ImageResult): Transition2 {
            if (result !is SuccessResult) return EmptyTransition(chain, result)
            if (result.dataSource == DataSource.MEMORY_CACHE) return EmptyTransition(chain, result)
            return CrossfadeTransition(chain, result, durationMillis)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is Factory && durationMillis == other.durationMillis
        }

        override fun hashCode(): Int {
            // false.hashCode() is a constant, so the hash changes only with durationMillis. This
            // matches equals: two 100 ms factories are equal and hash alike.
            return 31 * durationMillis + false.hashCode()
        }
    }
}
