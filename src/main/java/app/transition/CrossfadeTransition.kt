package app.transition

import coil.decode.DataSource
import imagedrawable.FadeDrawable
import imageloading.LoadResult
import imageloading.LoadSuccess
import imageloading.ShortcutEntry

class CrossfadeTransition(
    val chain: MenuWrapper,
    val result: LoadResult,
    val durationMillis: Int
) : Transition2 {

    /**
     * Checked here as well as in Factory, because this class can also be constructed directly.
     */
    init {
        require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    override fun transition() {
        val drawable = result.drawable
        val scale = result.request.scale
        val isSuccess = result is LoadSuccess
        // fadeStart is true unless the result is a LoadSuccess whose placeholder was cached.
        val fadeStart = !isSuccess || !(result as LoadSuccess).isPlaceholderCached
        val durationMillis = this.durationMillis
        FadeDrawable(null, drawable, scale, durationMillis, fadeStart)
        if (isSuccess || result is ShortcutEntry) {
        }
    }

    class Factory @JvmOverloads constructor(val durationMillis: Int = 100) : Transition2.Factory {

        init {
            require(durationMillis > 0) { "durationMillis must be > 0." }
        }

        /**
         * Only a LoadSuccess that was not served from the memory cache gets a crossfade. Failures
         * and memory-cache hits get an EmptyTransition.
         */
        override fun create(chain: MenuWrapper, result: LoadResult): Transition2 {
            if (result !is LoadSuccess) return EmptyTransition(chain, result)
            if (result.dataSource == DataSource.MEMORY_CACHE) return EmptyTransition(chain, result)
            return CrossfadeTransition(chain, result, durationMillis)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is Factory && durationMillis == other.durationMillis
        }

        override fun hashCode(): Int {
            // Hashes only durationMillis, which matches equals. With the default 100: 31 * 100 +
            // 1237 (false.hashCode()) = 4337.
            return 31 * durationMillis + false.hashCode()
        }
    }
}
