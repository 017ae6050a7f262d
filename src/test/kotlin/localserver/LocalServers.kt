package localserver

import java.io.File

/**
 * Starts the local replacement of the app's servers (stubs/localserver) once per class loader and
 * points this JVM at it, again on each call: https/http proxy on 127.0.0.1 and a trust store
 * holding the certificate it made, so the app's clients reach it under their own base URLs.
 */
object LocalServers {
    private var server: LocalServer? = null

    @JvmStatic
    @Synchronized
    fun start(): LocalServer {
        // Another class loader's server may have pointed the JVM at itself since.
        server?.let { started -> started.settings().forEach { (key, value) -> System.setProperty(key, value) }; return started }
        val started = LocalServer()
        StartupConfigService.register(started, File("stubs/localserver/startup-config.json"))
        AiChatService.register(started, File("stubs/localserver/ai-chat.json"))
        SearchSuggestService.register(started, File("stubs/localserver/startup-config.json"), File("stubs/localserver/search-suggest.json"))
        RecommendationsService.register(started, File("stubs/localserver/news-stories.json"))
        WeatherService.register(started, File("stubs/localserver/weather-places.json"))
        PlaceholderImageService.register(started)
        started.start(0)
        started.settings().forEach { (key, value) -> System.setProperty(key, value) }
        server = started
        return started
    }
}
