package mozilla.components.browser.icons

import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import mozilla.components.lib.fetch.httpurlconnection.HttpURLConnectionClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import javax.imageio.ImageIO

/** A site's favicon is downloaded and decoded; a site without one gets a generated icon. */
@RunWith(RobolectricTestRunner::class)
class BrowserIconsTest {
    @Test
    fun theFaviconIsDecodedAndAMissingOneIsGenerated() = runBlocking {
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB), "png", it) }.toByteArray()
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/favicon.ico") { exchange ->
            exchange.sendResponseHeaders(200, png.size.toLong())
            exchange.responseBody.use { it.write(png) }
        }
        server.start()
        val bare = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).also { it.start() }
        try {
            val icons = BrowserIcons(RuntimeEnvironment.getApplication(), HttpURLConnectionClient())
            val base = "http://127.0.0.1:${server.address.port}"

            val found = icons.loadIcon(IconRequest("$base/page", isPrivate = true)).await()
            assertEquals(Icon.Source.DOWNLOAD, found.source)

            val generated = icons.loadIcon(IconRequest("http://127.0.0.1:${bare.address.port}/page", isPrivate = true)).await()
            assertEquals(Icon.Source.GENERATOR, generated.source)
        } finally {
            server.stop(0)
            bare.stop(0)
        }
    }
}
