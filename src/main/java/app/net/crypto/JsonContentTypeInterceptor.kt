/*
 * Appends a JSON Content-type header to every request passing through the client; addHeader adds
 * to any existing header rather than replacing it.
 */
package app.net.crypto

import java.text.SimpleDateFormat
import okhttp3.Interceptor
import okhttp3.Response

/**
 * OkHttp拦截器，自动为所有请求添加JSON头
 */
internal class JsonContentTypeInterceptor  : Interceptor {
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS")
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        
        // 添加基础请求头
        request = request.newBuilder()
            .addHeader("Content-type", "application/json")
            .build()
        return chain.proceed(request)
    }
}
