/*
 * Retrofit endpoint declarations. Paths start with "/", so they resolve against the host root,
 * ignoring any base URL path.
 */
package app.net.crypto

import com.tallalix.statistic.model.DomainInfoResults
import com.tallalix.statistic.model.Results
import com.tallalix.statistic.model.SendResults
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface StatisticsApi {
    /**
     * Through the Gson converter, the String body is sent as a quoted, escaped JSON string
     * literal.
     */
    @POST("/v1/send/arr")
    suspend fun sendArrData(
        @Query("file") file: String,
        @Body data: String
    ): SendResults

    @GET("/api/v1/getDomainInfo")
    fun getDomainInfo(): Call<DomainInfoResults>

    @GET("/api/v1/mcp/getServerNowTime/")
    suspend fun getServerNowTime(@Query("udid") udid: String): Results
}
