// Stand-in for Mozilla Android Components lib-fetch-httpurlconnection: a concept-fetch Client on HttpURLConnection.
package mozilla.components.lib.fetch.httpurlconnection

import mozilla.components.concept.fetch.Client
import mozilla.components.concept.fetch.Header
import mozilla.components.concept.fetch.MutableHeaders
import mozilla.components.concept.fetch.Request
import mozilla.components.concept.fetch.Response
import java.net.HttpURLConnection
import java.net.URL
import java.util.zip.GZIPInputStream

class HttpURLConnectionClient : Client() {
    override fun fetch(request: Request): Response {
        // A data: URL carries its bytes itself (base64 or percent-encoded), as a page's download may.
        if (request.url.startsWith("data:")) {
            val (meta, payload) = request.url.substringAfter(':').let { it.substringBefore(',') to it.substringAfter(',', "") }
            val bytes = if (meta.endsWith(";base64")) java.util.Base64.getMimeDecoder().decode(payload) else android.net.Uri.decode(payload).toByteArray()
            return Response(request.url, 200, MutableHeaders("Content-Length" to bytes.size.toString()), Response.Body(bytes.inputStream(), meta.substringBefore(';').ifEmpty { null }))
        }
        val connection = URL(request.url).openConnection() as HttpURLConnection
        connection.requestMethod = request.method.name
        connection.instanceFollowRedirects = request.redirect == Request.Redirect.FOLLOW
        connection.useCaches = request.useCaches && !request.private
        request.connectTimeout?.let { (t, unit) -> connection.connectTimeout = unit.toMillis(t).toInt() }
        request.readTimeout?.let { (t, unit) -> connection.readTimeout = unit.toMillis(t).toInt() }
        defaultHeaders.forEach { connection.setRequestProperty(it.name, it.value) }
        request.headers?.forEach { connection.setRequestProperty(it.name, it.value) }
        if (request.cookiePolicy == Request.CookiePolicy.OMIT) connection.setRequestProperty("Cookie", "")
        request.body?.let { body ->
            connection.doOutput = true
            body.useStream { input -> connection.outputStream.use { input.copyTo(it) } }
        }
        val status = connection.responseCode
        val headers = MutableHeaders(connection.headerFields.filterKeys { it != null }.flatMap { (k, v) -> v.map { Header(k, it) } })
        val raw = if (status >= 400) connection.errorStream ?: "".byteInputStream() else connection.inputStream
        val stream = if (connection.contentEncoding.equals("gzip", true)) GZIPInputStream(raw) else raw
        return Response(connection.url.toString(), status, headers, Response.Body(stream, connection.contentType))
    }
}
