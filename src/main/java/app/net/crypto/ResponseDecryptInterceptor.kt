/*
 * Decrypts successful responses with AESCipher and replaces the body with the plaintext. Error
 * responses and null bodies pass through untouched. The body text is read in its declared charset,
 * defaulting to UTF-8, then decrypted and trimmed, and given the original content type. Any
 * exception returns the original response.
 */
package app.net.crypto

import android.util.Log
import crypto.AESCipher
import java.io.IOException
import java.nio.charset.Charset
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * 响应解密拦截器
 *
 * 用于解密加密的响应数据
 */
class ResponseDecryptInterceptor : Interceptor {
    
    @Throws(IOException::class)
    override fun intercept(
        chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        
        // 只处理成功的响应
        if (!response.isSuccessful) {
            return response
        }
        
        val originalBody = response.body ?: run {
            Log.e("ResponseDecrypt", "响应体为空")
            return response
        }
        
        try {
            // 读取原始响应体
            val source = originalBody.source()
            // Loads the entire body into the source buffer so it can be read as one string.
            source.request(Long.MAX_VALUE) // 缓冲所有内容
            val buffer = source.buffer
            
            // 获取字符集
            var charset = Charset.forName("UTF-8")
            val contentType = originalBody.contentType()
            if (contentType != null) {
                charset = contentType.charset(charset)
            }
            
            // 读取原始字符串
            val cloneBuffer = buffer.clone()
            val bodyString = cloneBuffer.readString(charset)

            val srcByte = AESCipher.decryptWithAES(bodyString.toByteArray())
            // String(ByteArray) uses the platform default charset, which is UTF-8 on Android.
            val srcStr = String(srcByte).trim()


            // 创建新的响应体
            val newResponseBody =  srcStr.toResponseBody(contentType)
            
            // 构建新响应
            return response.newBuilder()
                .body(newResponseBody)
                .build()
            
        } catch (e: Exception) {
            // 解密失败时返回原始响应
            return response
        }
    }
}
