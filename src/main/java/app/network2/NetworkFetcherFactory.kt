/*
 * Provides Coil's network fetcher for ImageRequest with a priority of 2.
 */
package app.network2

import app.fetcher.FetcherFactory
import app.image.ImageRequest
import app.providers.DefaultProvider
import coil3.network.NetworkFetcher
import kotlin.reflect.KClass

class NetworkFetcherFactory : FetcherFactory<ImageRequest> {
    override fun getPriority(): Int {
        return 2
    }

    override fun type(): KClass<ImageRequest> {
        return ImageRequest::class
    }

    override fun createFetcher(): NetworkFetcher.Factory {
        // The client is supplied as a lambda, so DefaultProvider is built only when Coil invokes
        // it.
        return NetworkFetcher.Factory({ DefaultProvider().getClient() })
    }
}
