/*
 * Declares the startup POST, which sends a BrowserRequest and returns the raw string response; the
 * companion holds the base URL.
 */
package api

import com.talvono.browser.oversea.base.AppGlobals
import com.talvono.browser.oversea.base.data.model.BrowserRequest
import app.browser.callbacks2.DeviceInfo
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface BrowserApi {
    @POST("common/startup")
    suspend fun startup(@Body request: BrowserRequest<Any>): Response<String>

    companion object {
        val baseUrl: String

        // Runs once, on first access to the companion, so the global setup always happens before
        // any read of baseUrl.
        init {
            AppGlobals.ensureInitialized()
            DeviceInfo.channel
            baseUrl = "https://service-api.example/v1/"
        }
    }
}
