/*
 * Encrypts outgoing requests with AESCipher before they reach the network. For GET and DELETE, the
 * whole query string is replaced by one body parameter holding the ciphertext. For other methods,
 * the body is read, URL-decoded and unwrapped from a quoted JSON string if needed, then encrypted;
 * only POST and PUT receive the new body. Empty, multipart or failing bodies are sent unchanged.
 */
package app.net.crypto

import app.report.ReportLog
import crypto.AESCipher
import java.net.URLDecoder
import java.nio.charset.Charset
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer

/**
 * 请求加密拦截器：GET/DELETE 加密查询参数，POST/PUT 加密请求体
 */
class RequestEncryptInterceptor : Interceptor {

    override fun intercept(
        chain: Interceptor.Chain
    ): Response {
        var charset = Charset.forName("UTF-8")
        var request = chain.request()
        val method = request.method.lowercase().trim()
        val url = request.url
        val baseInfo =
            (url.scheme + "://" + url.host + ":" + url.port + url.encodedPath).trim()
        val questUrl = (url.scheme + "://" + url.host + "/").trim()
        if (method == "get" || method == "delete") {
            val bodyParam = url.query
            // A URL with no query is sent as it is.
            if (bodyParam != null) {
                val endata = AESCipher.encryptWithAES(bodyParam.toByteArray())
                val address = "$baseInfo?body=${String(endata)}"
                request = request.newBuilder().url(address).build()
            }
        } else {
            val mRequestBody: RequestBody = request.body ?: return chain.proceed(request)
            // A zero length, or -1 for an unknown length, skips encryption.
            if (mRequestBody.contentLength() <= 0) return chain.proceed(request)
            val contentType: MediaType? = mRequestBody.contentType()
            if (contentType != null) {
                charset = contentType.charset(charset)
                if (contentType.type.lowercase() == "multipart") { //上传文件不加密
                    return chain.proceed(request)
                }
            }
            try {
                val buffer = Buffer()
                mRequestBody.writeTo(buffer)
                // URLDecoder turns "+" into a space; a malformed "%" sequence throws and is caught
                // below.
                var requestData = URLDecoder.decode(buffer.readString(charset).trim(), "utf-8")
                // Unwraps a body serialized as a JSON string literal. Example: "{\"a\":1}" loses
                // every backslash and its outer quotes, becoming {"a":1}.
                if (requestData.startsWith("\"") &&
                    requestData.endsWith("\"") &&
                    requestData.contains("\\")
                ) {
                    // 去掉转义符及首尾引号
                    requestData = requestData.replace("\\", "").drop(1).dropLast(1)
                }
                ReportLog.log("encryptRequestData => $requestData")
                val encryptData = AESCipher.encryptWithAES(requestData.toByteArray())
                ReportLog.log("endata  =>  ${String(encryptData)}")

                // 替换请求参数
                val newRequestBody: RequestBody =
                    encryptData.toRequestBody(contentType, 0, encryptData.size)
                val newBuilder = request.newBuilder()
                // Other methods, such as PATCH, keep their original body.
                when (method) {
                    "post" -> {
                        //如果是post请求则创建一个新的参数body
                        newBuilder.method("POST", newRequestBody)
                    }

                    "put" -> {
                        //如果是put请求则创建一个新的参数body
                        newBuilder.method("PUT", newRequestBody)
                    }

                    else -> {

                    }
                }
                request = newBuilder.build()
            } catch (e: Exception) {
                // Any read or encryption failure sends the original, unencrypted request.
                return chain.proceed(request)
            }
        }

        return chain.proceed(request)
    }
}
