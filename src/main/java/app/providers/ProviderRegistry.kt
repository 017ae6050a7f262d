package app.providers

import java.util.ServiceLoader

/** The providers registered as services, loaded once on first use; none registered gives an empty list. */
object ProviderRegistry {
    @JvmField
    val PROVIDERS: Lazy<List<Provider>> = lazy { ServiceLoader.load(Provider::class.java).toList() }
}
