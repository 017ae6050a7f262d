/*
 * An OkHttp interceptor that adds a fixed x-appid header only to requests whose full URL starts
 * with one fixed prefix. All other requests pass through unchanged.
 */
package app.network4

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * 仅对指定域名下的请求添加 `x-appid` 请求头。
 */
class AppIdHeaderInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest: Request = chain.request()
        if (originalRequest.url.toString().startsWith("https://api.service.example/")) {
            return chain.proceed(originalRequest.newBuilder().addHeader("x-appid", "YOUR_APP_ID").build())
        }
        return chain.proceed(originalRequest)
    }
}
