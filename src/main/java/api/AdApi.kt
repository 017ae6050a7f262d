/*
 * Retrofit suspend endpoints for ad configuration, package agreement info and an ad whitelist.
 * Each returns the raw Response<String>, so status checks and parsing fall to the caller.
 */
package api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface AdApi {
    @POST("projectAd/getProjectAdConf")
    suspend fun getProjectAdConf(
        @HeaderMap header: Map<String, String>,
        @Body request: String
    ): Response<String>

    @POST("projectAd/getPkgAgreementInfo")
    suspend fun getPkgAgreementInfo(
        @HeaderMap header: Map<String, String>,
        @Body request: String
    ): Response<String>

    @GET("projectAd/getAdWhiteList")
    suspend fun getAdWhiteList(): Response<String>

}
