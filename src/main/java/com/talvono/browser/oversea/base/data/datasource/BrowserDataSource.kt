/*
 * Fetches the startup configuration from the browser API and turns the outcome into an ApiResult.
 * getStartupConfig hands the work to _getStartupConfig through safeApiCall. The private method
 * builds the request, parses the JSON body with Moshi and checks the server code. A success
 * carries both the raw body text and the parsed config.
 */
package com.talvono.browser.oversea.base.data.datasource

import api.BrowserApi
import com.talvono.browser.oversea.base.AppGlobals
import com.talvono.browser.oversea.base.data.ApiResult
import com.talvono.browser.oversea.base.data.model.BrowserRequest
import com.talvono.browser.oversea.base.data.model.BrowserResponse
import com.talvono.browser.oversea.base.data.model.StartupConfigResponse
import com.talvono.browser.oversea.base.data.safeApiCall
import com.squareup.moshi.Types
import java.util.Locale
import kotlin.LazyThreadSafetyMode

class BrowserDataSource {

    /**
     * Resolved from the application context on first use only; the synchronized lazy keeps
     * concurrent first callers from resolving it twice.
     */
    private val api by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        AppGlobals.applicationContext.get<BrowserApi>()
    }

    suspend fun getStartupConfig(locale: Locale): ApiResult<Pair<String, StartupConfigResponse>> {
        return safeApiCall(
            call = { _getStartupConfig(locale) },
            errorMessage = "获取失败"
        )
    }

    private suspend fun _getStartupConfig(locale: Locale): ApiResult<Pair<String, StartupConfigResponse>> {
        val generateRequest = BrowserRequest.generateRequest(locale, Any())
        val response = api.startup(generateRequest)
        if (response.isSuccessful) {
            val responseBody = response.body() ?: return ApiResult.Error("response.body() == null")
            // Moshi needs the parameterized type BrowserResponse<StartupConfigResponse> built by
            // hand, because the generic argument is erased at runtime.
            val browserResponse = AppGlobals.getMoshi().adapter<BrowserResponse<StartupConfigResponse>>(
                Types.newParameterizedType(
                    BrowserResponse::class.java,
                    StartupConfigResponse::class.java
                )
            ).fromJson(responseBody) ?: return ApiResult.Error("browserResponse == null")
            // A code of 0 means success; any other code returns the server's message as the error.
            if (browserResponse.code == 0) {
                val startConfig = browserResponse.data ?: return ApiResult.Error("startConfig == null")
                return ApiResult.Success(responseBody to startConfig)
            } else {
                return ApiResult.Error(browserResponse.message)
            }
        }
        // Reached only when the HTTP status is not successful.
        return ApiResult.Error("获取失败，请检查网络")
    }

    companion object {
        @Volatile
        @JvmField var instance: BrowserDataSource? = null

        fun getInstance(): BrowserDataSource {
            // Double-checked locking: the volatile field is read without the lock, and only a miss
            // takes the lock and checks again before creating.
            return instance ?: synchronized(this) {
                instance ?: BrowserDataSource().also { instance = it }
            }
        }
    }
}
