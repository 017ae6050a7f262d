package http

import java.io.Closeable
import java.io.IOException
import java.io.InputStream
import java.nio.charset.Charset

/**
 * A response returned by [HttpClient] given a certain [Request].
 */
class Response(
	/**
	 * The URL of this [Response].
	 */
	val url: String,
	val status: Int,
	
	val headers: Headers,
	
	/**
	 * [Body] instance for accessing the raw input stream.
	 */
	val body: Body
	
	): Closeable {
    /**
     * [Body] wrapper for [Response]'s raw [InputStream].
     */
    class Body(
        /**
         * The underlying raw input stream of the body.
         */
        val stream: InputStream,
        contentTypeString: String?
    ) : Closeable {

        /**
         * The [Charset] the body is encoded in or the default UTF-8 charset.
         */
        val charset: Charset = contentTypeString?.let {
            // The text after "charset=" is the name, e.g. "text/html; charset=UTF-16" gives
            // "UTF-16"; without that marker the whole string is tried.
            val charsetName = it.substringAfter("charset=", it)
			
            // Unknown or malformed names fall back to UTF-8 instead of failing construction.
            try {
                Charset.forName(charsetName)
            } catch (e: Exception) {
                null
            }
        } ?: Charsets.UTF_8
		
		/**
		 * Closes the body after block returns or throws.
		 */
		fun <R> use(block: (InputStream) -> R): R = (this as Closeable).use {
            block(stream)
        }

        /**
         * Closes the underlying raw input stream.
         */
        override fun close() {
            // An IOException from closing is ignored, so close never throws it.
            try {
                stream.close()
            } catch (e: IOException) {
            }
        }
    }

    /**
     * Closes the underlying [Body].
     */
    override fun close() {
        body.close()
    }
	
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is Response) return false
		
		if (url != other.url) return false
		if (status != other.status) return false
		if (headers != other.headers) return false
		// Body does not override equals, so bodies match only by identity.
		return body == other.body
	}
	
	override fun hashCode(): Int {
		var result = url.hashCode()
		result = 31 * result + status
		result = 31 * result + headers.hashCode()
		result = 31 * result + body.hashCode()
		return result
	}
	
	override fun toString(): String {
		return "Response(url=$url, status=$status, headers=$headers, body=$body)"
	}
	
	companion object {
		internal val SUCCESS_RANGE = 200..299
		internal val CLIENT_ERROR_RANGE = 400..499
	}
}
