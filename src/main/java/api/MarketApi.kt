/*
 * Declares a version-check POST that takes a prebuilt OkHttp RequestBody, so the caller sets its
 * content type.
 */
package api

import app.browser.callbacks2.DeviceInfo
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface MarketApi {
    /**
     * Retrofit resolves a path with a leading slash from the host root, so this goes to host/v2
     * whatever path baseUrl carries.
     */
    @POST("/v2")
    suspend fun checkVersion(
        @Body body: RequestBody
    ): Response<String>

    companion object {
        val baseUrl: String

        init {
            DeviceInfo.channel
            baseUrl = "https://store-api.example/"
        }
    }
}
