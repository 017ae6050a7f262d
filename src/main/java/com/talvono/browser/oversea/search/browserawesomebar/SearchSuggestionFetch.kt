package com.talvono.browser.oversea.search.browserawesomebar

import http.a_2
import http.d_2
import java.io.IOException
import java.io.InputStreamReader
import java.util.concurrent.TimeUnit
import mozilla.components.concept.fetch.Request

/**
 * Returns null instead of throwing when the request fails or the check on response.b rejects the
 * response.
 */
internal suspend fun fetchSuggestionText(
    query: String,
    httpClient: a_2,
    privateMode: Boolean
): String? {
    return try {
        val url = Pg.c_2.g(query)
        val request = Request(
            url = url,
            connectTimeout = 1000L to TimeUnit.MILLISECONDS,
            readTimeout = 2000L to TimeUnit.MILLISECONDS,
            private = privateMode,
        )
        val response: d_2 = httpClient.a(request)
        // use closes the response on every path, including the early null return.
        response.use {
            if (response.b !in d_2.e) return null

            response.d.use { body -> InputStreamReader(body.a, body.b).readText() }
        }
    } catch (exception: IOException) {
        null
    } catch (exception: ArrayIndexOutOfBoundsException) {
        // Treated the same as a failed request.
        null
    }
}
