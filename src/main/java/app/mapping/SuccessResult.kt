package app.mapping

import app.image.Image
import coil3.decode.DataSource
import coil3.memory.MemoryCache
import coil3.request.ImageRequest

/** The result of a successful image request. */
data class SuccessResult internal constructor(
    override val image: Image,
    override val request: ImageRequest,
    /** The source the image was loaded from. */
    val dataSource: DataSource,
    /** The key used to write the image to the memory cache, or null. */
    val memoryCacheKey: MemoryCache.Key?,
    /** The key used to write the image to the disk cache, or null. */
    val diskCacheKey: String?,
    /** True if the result's underlying image was sampled. */
    val isSampled: Boolean,
    /** True if the memory cache contains an entry that matches this request's placeholder cache key. */
    val isPlaceholderCached: Boolean,
) : ImageResult
