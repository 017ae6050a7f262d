/*
 * Fetches recommendations for one feed slot: it builds a TaboolaRequest from the locale, user,
 * page, feed config and session details, sends it through the service, and turns the HTTP response
 * into an ApiResult. A Success needs both a successful status and a non-null body. Every other
 * outcome becomes an Error with its own message, and errorMessage is passed to safeApiCall.
 */
package com.talvono.browser.oversea.news.data.datasource

import com.talvono.browser.oversea.base.data.ApiResult
import com.talvono.browser.oversea.base.data.model.StartupConfigResponse
import com.talvono.browser.oversea.base.data.safeApiCall
import com.talvono.browser.oversea.news.data.model.taboola.TaboolaRequest
import com.talvono.browser.oversea.news.data.model.taboola.TaboolaResponse
import java.util.Locale

class TaboolaDataSource {

    companion object {
        @Volatile
        @JvmField var INSTANCE: TaboolaDataSource? = null
    }

    /**
     * The service is fetched on first use, not when the data source is built.
     */
    private val service by lazy { TaboolaService.getInstance() }

    suspend fun getRecommendations(
        locale: Locale,
        url: String,
        pageType: String,
        userId: String,
        sourceUrl: String,
        referrer: String,
        useMobile: Boolean,
        slot: Int,
        feedConfig: StartupConfigResponse.FeedConfig,
        sessionId: String
    ): ApiResult<TaboolaResponse> {
        return safeApiCall(
            call = {
                val request = TaboolaRequest.generateRequest(
                    locale,
                    pageType,
                    userId,
                    sourceUrl,
                    referrer,
                    useMobile,
                    slot,
                    feedConfig,
                    sessionId
                )
                val response = service.fetchRecommendations(url, request)
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        ApiResult.Success(body)
                    } else {
                        ApiResult.Error("ERROR: Body is empty")
                    }
                } else {
                    // For example, a 404 response yields Error("ERROR: Status Code:404").
                    ApiResult.Error("ERROR: Status Code:${response.code()}")
                }
            },
            errorMessage = "ERROR: Local error"
        )
    }
}
