// Stand-in for Mozilla Android Components browser-icons (mozilla.components.browser.icons):
// IconRequest, Icon, and BrowserIcons loading a site's icon over the network (favicon resources
// or /favicon.ico), decoding it with its decoders, passing it through its processors, caching it in
// memory and on disk, and generating a letter icon otherwise.
package mozilla.components.browser.icons

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.LruCache
import android.widget.ImageView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import mozilla.components.browser.icons.generator.IconGenerator
import mozilla.components.browser.icons.loader.IconLoader
import mozilla.components.browser.icons.processor.IconProcessor
import mozilla.components.concept.fetch.Client
import mozilla.components.concept.fetch.Request
import mozilla.components.concept.fetch.isSuccess
import mozilla.components.support.base.log.logger.Logger
import mozilla.components.support.images.DesiredSize
import mozilla.components.support.images.decoder.AndroidImageDecoder
import mozilla.components.support.images.decoder.ImageDecoder
import java.io.File
import java.lang.ref.WeakReference
import java.security.MessageDigest
import java.util.concurrent.TimeUnit
import kotlin.math.abs

@JvmField val logger = Logger("BrowserIcons")

/** The icon in a loader's [result], decoded by the first of [decoders] that can; null when none can. */
fun decodeIconLoaderResult(result: IconLoader.Result, decoders: List<ImageDecoder>, desiredSize: DesiredSize): Icon? =
    when (result) {
        is IconLoader.Result.NoResult -> null
        is IconLoader.Result.BitmapResult -> Icon(result.bitmap, source = result.source)
        is IconLoader.Result.BytesResult -> decoders.firstNotNullOfOrNull { it.decode(result.bytes, desiredSize) }
            ?.let { Icon(it, source = result.source) }
    }

data class IconRequest(
    val url: String,
    @JvmField val size: Size = Size.DEFAULT,
    val resources: List<Resource> = emptyList(),
    val color: Int? = null,
    val isPrivate: Boolean = false,
    val waitOnNetworkLoad: Boolean = true,
) {
    /**
     * Every size here points to the same platform dimension, android.R.dimen.app_icon_size, and
     * the pixel size comes from sizeDp instead; in the library each size has its own dimension
     * resource.
     */
    enum class Size(@JvmField val dimen: Int, val sizeDp: Int) {
        DEFAULT(android.R.dimen.app_icon_size, 32),
        LAUNCHER(android.R.dimen.app_icon_size, 48),
        LAUNCHER_ADAPTIVE(android.R.dimen.app_icon_size, 108),
    }

    data class Resource(
        val url: String,
        val type: Type,
        val sizes: List<mozilla.components.concept.engine.manifest.Size> = emptyList(),
        val mimeType: String? = null,
        val maskable: Boolean = false,
    ) {
        enum class Type { FAVICON, APPLE_TOUCH_ICON, FLUID_ICON, IMAGE_SRC, OPENGRAPH, TWITTER, MICROSOFT_TILE, TIPPY_TOP, MANIFEST_ICON }
    }
}

data class Icon(
    val bitmap: Bitmap,
    val color: Int? = null,
    val source: Source,
    val maskable: Boolean = false,
) {
    enum class Source { GENERATOR, DOWNLOAD, INLINE, MEMORY, DISK }
    enum class Purpose { ANY, MASKABLE, MONOCHROME }
}

open class BrowserIcons(
    @JvmField val context: Context,
    private val httpClient: Client,
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO),
) {
    private val memory = LruCache<String, Bitmap>(100)

    private val density get() = context.resources.displayMetrics.density

    /** Smallest and largest icon side in pixels that a decoded icon may have. */
    @JvmField val minimumSize: Int = 16
    @JvmField val maximumSize: Int = (256 * context.resources.displayMetrics.density).toInt()
    @JvmField val decoders: List<ImageDecoder> = listOf(AndroidImageDecoder())
    /**
     * No processors run in this stub, so a decoded icon reaches the cache and the caller as the
     * decoder made it; the library's default processor list is not empty and resizes and caches
     * icons along the way.
     */
    @JvmField val processors: List<IconProcessor> = emptyList()

    /** Makes a letter icon in a colour picked from the host, or the request's colour. */
    @JvmField val generator: IconGenerator = object : IconGenerator {
        override fun generate(context: Context, request: IconRequest): Icon {
            val px = (request.size.sizeDp * density).toInt().coerceAtLeast(1)
            return Icon(generate(request, px), color = request.color, source = Icon.Source.GENERATOR)
        }
    }
    private val diskDir get() = File(context.cacheDir, "mozac_browser_icons").apply { mkdirs() }

    fun loadIcon(request: IconRequest): Deferred<Icon> = scope.async { load(request) }

    private fun key(url: String) = MessageDigest.getInstance("SHA-1").digest(url.toByteArray()).joinToString("") { "%02x".format(it) }

    /**
     * request.waitOnNetworkLoad is never read here, so the download always completes before the
     * icon is returned; in the library, false means the caller need not wait on the network load.
     */
    private fun load(request: IconRequest): Icon {
        val px = (request.size.sizeDp * density).toInt().coerceAtLeast(1)
        val desiredSize = DesiredSize(px, minimumSize, maximumSize)
        val k = key(request.url)
        memory.get(k)?.let { return Icon(it, source = Icon.Source.MEMORY) }
        val file = File(diskDir, k)
        if (!request.isPrivate && file.exists()) {
            BitmapFactory.decodeFile(file.path)?.let { memory.put(k, it); return Icon(it, source = Icon.Source.DISK) }
        }
        val candidates = request.resources.sortedByDescending { r -> r.sizes.maxOfOrNull { it.maxLength } ?: 0 }.map { it.url } +
            listOfNotNull(Uri.parse(request.url).let { u -> if (u.scheme != null && u.host != null) "${u.scheme}://${u.authority}/favicon.ico" else null })
        for (url in candidates) {
            val resource = request.resources.firstOrNull { it.url == url }
            val bytes = download(url, request.isPrivate) ?: continue
            val decoded = decodeIconLoaderResult(IconLoader.Result.BytesResult(bytes, Icon.Source.DOWNLOAD), decoders, desiredSize)
                ?.copy(maskable = resource?.maskable == true) ?: continue
            val icon = processors.fold(decoded as Icon?) { icon, processor ->
                icon?.let { processor.process(context, request, resource, it, desiredSize) }
            } ?: continue
            memory.put(k, icon.bitmap)
            if (!request.isPrivate) runCatching { file.outputStream().use { icon.bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
            return icon
        }
        return generator.generate(context, request)
    }

    private fun download(url: String, private: Boolean): ByteArray? = runCatching {
        if (url.startsWith("data:")) {
            // Inline data: icons go through the same path as downloads and come back tagged
            // Icon.Source.DOWNLOAD, unlike the library, whose data-URI loader marks them INLINE.
            return@runCatching android.util.Base64.decode(url.substringAfter(","), android.util.Base64.DEFAULT)
        }
        httpClient.fetch(Request(url, connectTimeout = 2L to TimeUnit.SECONDS, readTimeout = 5L to TimeUnit.SECONDS, private = private)).use { response ->
            if (!response.isSuccess) null else response.body.useStream { it.readBytes() }
        }
    }.onFailure { logger.debug("Could not load icon $url", it) }.getOrNull()

    private fun generate(request: IconRequest, px: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(px, px, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val host = Uri.parse(request.url).host?.removePrefix("www.") ?: request.url
        val palette = intArrayOf(0xFF2A4EA8.toInt(), 0xFF0A84FF.toInt(), 0xFF058B00.toInt(), 0xFFD70022.toInt(), 0xFF8000D7.toInt(), 0xFFFF9400.toInt())
        val background = request.color ?: palette[abs(host.hashCode()) % palette.size]
        canvas.drawRoundRect(0f, 0f, px.toFloat(), px.toFloat(), px / 8f, px / 8f, Paint().apply { color = background; isAntiAlias = true })
        val letter = host.firstOrNull { it.isLetterOrDigit() }?.uppercase() ?: "?"
        val paint = Paint().apply { color = Color.WHITE; textAlign = Paint.Align.CENTER; textSize = px * 0.5f; isAntiAlias = true }
        canvas.drawText(letter, px / 2f, px / 2f - (paint.descent() + paint.ascent()) / 2f, paint)
        return bitmap
    }

    /** Loads the icon into [view]: [placeholder] first, the icon when ready; a later load for the same view wins. */
    fun loadIntoView(view: ImageView, request: IconRequest, placeholder: Drawable? = null, error: Drawable? = null): Job {
        val ref = WeakReference(view)
        view.setImageDrawable(placeholder)
        view.setTag(TAG_KEY, request.url)
        return MainScope().launch {
            val icon = runCatching { loadIcon(request).await() }.getOrNull()
            val target = ref.get() ?: return@launch
            if (target.getTag(TAG_KEY) != request.url) return@launch
            if (icon != null) target.setImageBitmap(icon.bitmap) else target.setImageDrawable(error)
        }
    }

    fun clear() { memory.evictAll(); diskDir.listFiles()?.forEach { it.delete() } }

    companion object { private val TAG_KEY = "mozac_browser_icons".hashCode() }
}

fun BrowserIcons.loadIntoView(view: ImageView, url: String): Job = loadIntoView(view, IconRequest(url))
