/*
 * Builds Retrofit clients for StatisticsApi in three setups, all with a Gson converter and a
 * 30-second connect timeout. createApi targets a caller-given URL and encrypts requests and
 * decrypts responses. createDefaultApi sends plain JSON to a fixed host. createAdApi adds
 * SignInterceptor and targets baseUrl. Each call builds a new OkHttpClient and Retrofit instance.
 */
package app.net.crypto

import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiFactory {

    /**
     * 广告接口base域名
     */
    val baseUrl: String = "https://ad.example"

    /**
     *  RequestEncryptInterceptor 请求包 加密
     *
     *  ResponseDecryptInterceptor 解密
     *
     */
    private fun createStatisticsApi(url: String): StatisticsApi {
        // Application interceptors run in the order added, so the request is encrypted before the
        // JSON header is appended. On the way back, the response passes JsonContentTypeInterceptor
        // first and is then decrypted.
        val okHttpClient = OkHttpClient.Builder()
            .connectTimeout(30L, TimeUnit.SECONDS)
            .addInterceptor(RequestEncryptInterceptor())
            .addInterceptor(ResponseDecryptInterceptor())
            .addInterceptor(JsonContentTypeInterceptor())
            .build()

        val retrofit = Retrofit.Builder()
            .baseUrl(url)
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .client(okHttpClient)
            .build()

        return retrofit.create(StatisticsApi::class.java)
    }

    fun createDefaultApi(): StatisticsApi {
        val okHttpClient = OkHttpClient.Builder()
            .connectTimeout(30L, TimeUnit.SECONDS)
            .addInterceptor(JsonContentTypeInterceptor())
            .build()

        val retrofit = Retrofit.Builder()
            .baseUrl("https://area.example/")
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .client(okHttpClient)
            .build()

        return retrofit.create(StatisticsApi::class.java)
    }

    /**
     * Retrofit rejects a base URL whose path does not end in "/", so url must satisfy that.
     */
    fun createApi(url: String): StatisticsApi {
        return createStatisticsApi(url)
    }

    fun createAdApi(): StatisticsApi {
        val okHttpClient = OkHttpClient.Builder()
            .connectTimeout(30L, TimeUnit.SECONDS)
            .addInterceptor(SignInterceptor())
            .addInterceptor(JsonContentTypeInterceptor())
            .build()

        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .client(okHttpClient)
            .build()

        return retrofit.create(StatisticsApi::class.java)
    }

}
