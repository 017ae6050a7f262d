package com.talvono.browser.oversea.search.browserawesomebar

import http.HttpClient
import http.Response
import java.io.IOException
import java.io.InputStreamReader
import java.util.concurrent.TimeUnit
import mozilla.components.concept.fetch.Request
import mozilla.components.support.ktx.kotlin.sanitizeURL

/**
 * Returns null instead of throwing when the request fails or the check on response.status rejects the
 * response.
 */
internal suspend fun fetchSuggestionText(
    query: String,
    httpClient: HttpClient,
    privateMode: Boolean
): String? {
    return try {
        val url = query.sanitizeURL()
        val request = Request(
            url = url,
            connectTimeout = 1000L to TimeUnit.MILLISECONDS,
            readTimeout = 2000L to TimeUnit.MILLISECONDS,
            private = privateMode,
        )
        val response: Response = httpClient.fetch(request)
        // use closes the response on every path, including the early null return.
        response.use {
            if (response.status !in Response.SUCCESS_RANGE) return null

            response.body.use { body -> InputStreamReader(body, response.body.charset).readText() }
        }
    } catch (exception: IOException) {
        null
    } catch (exception: ArrayIndexOutOfBoundsException) {
        // Treated the same as a failed request.
        null
    }
}
