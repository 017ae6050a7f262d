// Stand-in for Mozilla Android Components concept-fetch (mozilla.components.concept.fetch):
// Client, Request, Response, Headers.
package mozilla.components.concept.fetch

import java.io.Closeable
import java.io.IOException
import java.io.InputStream
import java.nio.charset.Charset
import java.util.concurrent.TimeUnit

abstract class Client {
    @Throws(IOException::class)
    abstract fun fetch(request: Request): Response

    protected val defaultHeaders: Headers = MutableHeaders("Accept" to "*/*", "Accept-Language" to "*", "Accept-Encoding" to "gzip")
}

data class Request(
    val url: String,
    val method: Method = Method.GET,
    val headers: MutableHeaders? = MutableHeaders(),
    val connectTimeout: Pair<Long, TimeUnit>? = null,
    val readTimeout: Pair<Long, TimeUnit>? = null,
    val body: Body? = null,
    val redirect: Redirect = Redirect.FOLLOW,
    val cookiePolicy: CookiePolicy = CookiePolicy.INCLUDE,
    val useCaches: Boolean = true,
    val private: Boolean = false,
) {
    class Body(private val stream: InputStream) : Closeable {
        fun <R> useStream(block: (InputStream) -> R): R = stream.use(block)
        override fun close() = stream.close()
        companion object {
            fun fromString(data: String) = Body(data.byteInputStream())
            fun fromFile(file: java.io.File) = Body(file.inputStream())
        }
    }
    enum class Method { GET, HEAD, POST, PUT, DELETE, CONNECT, OPTIONS, TRACE }
    enum class Redirect { FOLLOW, MANUAL }
    enum class CookiePolicy { INCLUDE, OMIT }
}

data class Response(
    val url: String,
    val status: Int,
    val headers: Headers,
    val body: Body,
) : Closeable {
    override fun close() = body.close()

    open class Body(val stream: InputStream, val contentType: String? = null) : Closeable, AutoCloseable {
        val charset: Charset
            get() = contentType?.split(';')?.map { it.trim() }?.firstOrNull { it.startsWith("charset=", true) }
                ?.substringAfter('=')?.let { runCatching { Charset.forName(it) }.getOrNull() } ?: Charsets.UTF_8
        fun <R> useStream(block: (InputStream) -> R): R = use { block(stream) }
        fun string(charset: Charset? = null): String = use { stream.bufferedReader(charset ?: this.charset).readText() }
        override fun close() { runCatching { stream.close() } }
        companion object { fun empty() = Body("".byteInputStream()) }
    }

    companion object {
        val SUCCESS_STATUS_RANGE = 200..299
        val CLIENT_ERROR_STATUS_RANGE = 400..499
    }
}

val Response.isSuccess: Boolean get() = status in Response.SUCCESS_STATUS_RANGE
val Response.isClientError: Boolean get() = status in Response.CLIENT_ERROR_STATUS_RANGE

data class Header(val name: String, val value: String)

interface Headers : Iterable<Header> {
    val size: Int
    operator fun get(name: String): String?
    fun getAll(name: String): List<String>
    operator fun get(index: Int): Header
    operator fun contains(name: String): Boolean
    object Names { const val CONTENT_TYPE = "Content-Type"; const val CONTENT_LENGTH = "Content-Length"; const val USER_AGENT = "User-Agent"; const val REFERRER = "Referer"; const val CONTENT_DISPOSITION = "Content-Disposition"; const val CONTENT_RANGE = "Content-Range"; const val RANGE = "Range"; const val COOKIE = "Cookie" }
}

class MutableHeaders(headers: List<Header> = emptyList()) : Headers {
    private val list = headers.toMutableList()
    constructor(vararg pairs: Pair<String, String>) : this(pairs.map { Header(it.first, it.second) })
    override val size get() = list.size
    override fun get(name: String) = list.lastOrNull { it.name.equals(name, true) }?.value
    override fun getAll(name: String) = list.filter { it.name.equals(name, true) }.map { it.value }
    override fun get(index: Int) = list[index]
    override fun contains(name: String) = list.any { it.name.equals(name, true) }
    override fun iterator() = list.iterator()
    fun append(name: String, value: String) = apply { list.add(Header(name, value)) }
    fun set(name: String, value: String) = apply { list.removeAll { it.name.equals(name, true) }; list.add(Header(name, value)) }
    override fun equals(other: Any?) = other is MutableHeaders && other.list == list
    override fun hashCode() = list.hashCode()
}
