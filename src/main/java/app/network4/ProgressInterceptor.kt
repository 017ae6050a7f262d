/*
 * Runs the request through the chain and then swaps the response body for a wrapper. The wrapper's
 * source feeds reads through ProgressForwardingSource, which publishes download percentages for
 * the request URL. Content type and length are delegated to the original body.
 */
package app.network4

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Response
import okhttp3.ResponseBody
import okio.BufferedSource
import okio.buffer

/**
 * 进度拦截器
 */
class ProgressInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val originalResponse = chain.proceed(request)
        val newBuilder = originalResponse.newBuilder()
        val originalBody = originalResponse.body

        if (originalBody != null) {
            // 替换 Body 为自定义进度监听 Body
            newBuilder.body(ProgressResponseBody(request.url.toString(), originalBody))
        }
        return newBuilder.build()
    }

    /**
     * 封装响应体，监听读取进度
     */
    inner class ProgressResponseBody(
        val url: String,
        val originalBody: ResponseBody
    ) : ResponseBody() {

        var bufferedSource: BufferedSource? = null

        /**
         * Starting at -1 lets the first computed value, even 0%, be reported.
         */
        var lastReportedPercent = -1

        override fun contentType(): MediaType? = originalBody.contentType()

        override fun contentLength(): Long = originalBody.contentLength()

        override fun source(): BufferedSource {
            // The wrapped source is created once and then reused, so every read goes through the
            // same byte counter.
            if (bufferedSource == null) {
                bufferedSource = ProgressForwardingSource(
                    originalBody.source(),
                    this
                ).buffer()
            }
            return bufferedSource!!
        }
    }
}
