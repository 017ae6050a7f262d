package app.providers

/** One entry of [ProviderRegistry]: creates its value when asked. */
interface Provider {
    fun create(): Any?
}
