/*
 * Fetches the ad configuration, the ad whitelist and the package agreement info through AdApi, and
 * returns each as a decrypted String wrapped in ApiResult. The configuration and agreement methods
 * turn their request into JSON with the shared Moshi instance, while the whitelist call sends no
 * JSON. All three pass through encryptDecryptRequest. When there is JSON it encrypts and signs it;
 * it then calls the API and accepts a reply only if the reply's sign header verifies, after which
 * it decrypts it. Request fields are read from AppGlobals.initProvider and the application
 * context, so both must be set before the first call.
 */
package com.talvono.browser.oversea.base.data.datasource

import android.util.Base64
import android.util.Log
import api.AdApi
import com.talvono.browser.oversea.base.AppGlobals
import com.talvono.browser.oversea.base.data.ApiResult
import com.talvono.browser.oversea.base.data.model.AdConfigRequest
import com.talvono.browser.oversea.base.data.model.AgreementInfoRequest
import com.talvono.browser.oversea.base.data.safeApiCall
import crypto.SmUtil
import initializers.LazyInitializer
import java.nio.charset.StandardCharsets
import java.util.Locale
import retrofit2.Response
import app.browser.callbacks2.BrowserSingletonProvider

class AdConfigDataSource {

    companion object {
        @Volatile @JvmField var instance: AdConfigDataSource? = null

        fun getInstance(): AdConfigDataSource = instance ?: synchronized(this) {
            instance ?: AdConfigDataSource().also { instance = it }
        }
    }

    suspend fun getAdConfig(adChannelId: String?): ApiResult<String> {
        val adConfigRequest = AdConfigRequest(
            AppGlobals.initProvider.getCustomerNumber(),
            AppGlobals.initProvider.getChannelNumber(),
            AppGlobals.initProvider.getCustomerBranch(),
            AppGlobals.getApplicationContext().packageName,
            adChannelId
        )
        val adConfigRequestJson =
            AppGlobals.getMoshi().adapter(AdConfigRequest::class.java).toJson(adConfigRequest)
        return encryptDecryptRequest(adConfigRequestJson) { header, body ->
            (apiService.value as AdApi).getProjectAdConf(header, body)
        }
    }

    suspend fun getAdWhiteList(): ApiResult<String> {
        // A null JSON skips encryption and signing, and the lambda ignores the empty header map
        // and empty body it receives.
        return encryptDecryptRequest(null) { _, _ ->
            (apiService.value as AdApi).getAdWhiteList()
        }
    }

    suspend fun getAgreementInfo(): ApiResult<String> {
        val agreementInfoRequest = AgreementInfoRequest(
            AppGlobals.getApplicationContext().packageName,
            Locale.getDefault().language,
        )
        val agreementInfoRequestJson =
            AppGlobals.getMoshi().adapter(AgreementInfoRequest::class.java).toJson(agreementInfoRequest)
        return encryptDecryptRequest(agreementInfoRequestJson) { header, body ->
            (apiService.value as AdApi).getPkgAgreementInfo(header, body)
        }
    }

    /**
     * Any exception from encryption or the network becomes an Error with the second message
     * through safeApiCall, while coroutine cancellation is still rethrown.
     */
    private suspend fun encryptDecryptRequest(
        json: String?,
        request: suspend (Map<String, String>, String) -> Response<String>
    ): ApiResult<String> = safeApiCall(
        call = {
            // request
            val response: Response<String>
            if (json != null) {
                // A null result stops here, before any network call.
                val encryptedBytes = (cryptoUtil.value as SmUtil).encryptBySm4(json)
                if (encryptedBytes == null) return@safeApiCall ApiResult.Error(
                    "encrypted error"
                )
                // NO_WRAP keeps the Base64 text on one line, so the string that is signed is
                // exactly the body that is sent.
                val encryptedData = Base64.encodeToString(encryptedBytes, Base64.NO_WRAP)
                // The signature covers the Base64 text rather than the raw encrypted bytes, and it
                // travels in the "sign" header.
                val sign = (cryptoUtil.value as SmUtil).signBySm2(encryptedData, SmUtil.sm2PrivateKey)
                    ?: return@safeApiCall ApiResult.Error(
                        "sign == null"
                    )
                val header = mapOf<String, String>("sign" to sign)
                response = request(header, encryptedData)
            } else {
                val header = emptyMap<String, String>()
                response = request(header, "")
            }

            // ok
            if (response.isSuccessful) {
                val body = response.body()
                if (body != null) {
                    val signHeader = response.headers()["sign"]
                    // A missing sign header counts as failed verification.
                    val isSuccess = signHeader?.let {
                        (cryptoUtil.value as SmUtil).verifyBySm2(body, it)
                    } ?: false
                    // Failed verification or a null decryption falls through to the generic
                    // network Error at the end.
                    if (isSuccess) {
                        val decryptedContent = (cryptoUtil.value as SmUtil).decryptBySm4(body)
                        if (decryptedContent != null) {
                            return@safeApiCall ApiResult.Success(decryptedContent)
                        }
                    }
                } else {
                    return@safeApiCall ApiResult.Error("response.body() == null")
                }
            } else {
                val errorBodyContent = response.errorBody()
                if (errorBodyContent != null) {
                    // request(Long.MAX_VALUE) buffers the whole error body, and reading a clone
                    // leaves the original buffer unconsumed.
                    val errorContent = errorBodyContent.source().run {
                        this.request(Long.MAX_VALUE)
                        buffer.clone()
                    }.readString(StandardCharsets.UTF_8)
                    val signHeader = response.headers()["sign"]
                    val isSuccess = signHeader?.let {
                        (cryptoUtil.value as SmUtil).verifyBySm2(errorContent, it)
                    } ?: false
                    if (isSuccess) {
                        val decryptedContent = (cryptoUtil.value as SmUtil).decryptBySm4(errorContent)
                        // The decrypted error is only logged and never reaches the caller.
                        Log.e("AdConfigDataSource", "error:$decryptedContent")
                    }
                }
            }
            return@safeApiCall ApiResult.Error("获取失败，请检查网络")
        },
        errorMessage = "获取失败"
    )

    /**
     * SYNCHRONIZED mode builds the service only once, even when several coroutines first touch it
     * at the same time.
     */
    private val apiService = lazy(LazyThreadSafetyMode.SYNCHRONIZED, BrowserSingletonProvider(3))
    private val cryptoUtil = lazy(LazyInitializer(3))
}
