package app.net.crypto

import crypto.SmUtil
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer

/**
 * Signs each ad request with SM2: the body text (or, without a body, the query) is signed with the
 * meta-data private key and the signature goes in the "sign" header. A failed signature sends the
 * request unsigned.
 */
class SignInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val text = request.body?.let { body ->
            val buffer = Buffer()
            body.writeTo(buffer)
            buffer.readUtf8()
        } ?: request.url.query.orEmpty()
        val sign = SmUtil().signBySm2(text, SmUtil.sm2PrivateKey)
        val signed = if (sign != null) request.newBuilder().header("sign", sign).build() else request
        return chain.proceed(signed)
    }
}
