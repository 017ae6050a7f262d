/*
 * Asks the market server whether the running app has an update. checkUpdate gathers the locale,
 * package name, version and the SHA-256 fingerprint of the app's signing certificate, plus device
 * fields from initProvider, and serializes them with Moshi into a GetAppsUpdateRequest.
 * _checkUpdate wraps that JSON in a head/body envelope and encrypts it with the Secrets helper. It
 * then posts the result as raw bytes and decrypts the reply into the returned string. The lazily
 * resolved api and helper are reused across calls on the shared instance.
 */
package com.talvono.browser.oversea.base.data.datasource

import android.content.pm.PackageManager
import android.os.Build
import api.MarketApi
import com.talvono.browser.oversea.base.AppGlobals
import com.talvono.browser.oversea.base.data.ApiResult
import com.talvono.browser.oversea.base.data.model.GetAppsUpdateRequest
import com.talvono.browser.oversea.base.data.safeApiCall
import com.tencent.kona.java.util.HexFormat
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale
import kotlin.LazyThreadSafetyMode
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.json.JSONObject
import secrets.Secrets

class MarketDataSource {

    private val api by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        AppGlobals.applicationContext.get<MarketApi>()
    }

    private val helper by lazy {
        AppGlobals.applicationContext.get<Secrets>()
    }

    suspend fun checkUpdate(): ApiResult<String> {
        // 获取语言区域
        val locale = Locale.getDefault()

        // 获取包名
        val packageName = AppGlobals.applicationContext.packageName

        // 获取签名SHA256
        val appSignaturesSHA256Array = mutableListOf<String>()
        // Any NameNotFoundException becomes null here, which leaves the list empty and ends in the
        // error at the firstOrNull check.
        val signatures = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                AppGlobals.applicationContext.packageManager.getPackageInfo(
                    packageName,
                    PackageManager.GET_SIGNING_CERTIFICATES
                )?.signingInfo?.let {
                    if (it.hasMultipleSigners()) {
                        // 多个签名，通过 signingInfo.apkContentsSigners 获取所有
                        it.apkContentsSigners
                    } else {
                        // 只有一个签名，通过 signingInfo.signingCertificateHistory 获取
                        it.signingCertificateHistory
                    }
                }
            } else {
                AppGlobals.applicationContext.packageManager
                    .getPackageInfo(packageName, PackageManager.GET_SIGNATURES)?.signatures
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            null
        }

        if (signatures != null && signatures.isNotEmpty()) {
            for (signature in signatures) {
                val signatureBytes = signature.toByteArray()
                // An empty signature or a missing SHA256 provider yields null, and the break then
                // stops the loop, so later signatures are not hashed.
                val messageDigestBytes = (if (signatureBytes.isNotEmpty()) {
                    try {
                        val md = MessageDigest.getInstance("SHA256")
                        md.update(signatureBytes)
                        md.digest()
                    } catch (e: NoSuchAlgorithmException) {
                        e.printStackTrace()
                        null
                    }
                } else {
                    null
                }) ?: break
                val hash = HexFormat.of().withUpperCase().formatHex(messageDigestBytes)
                // The regex puts a colon before every hex pair that follows another pair, so
                // AB12CD becomes AB:12:CD, the colon-separated fingerprint form.
                appSignaturesSHA256Array += hash.replace("(?<=[0-9A-F]{2})[0-9A-F]{2}".toRegex(), ":$0")
            }
        }
        // Only the first fingerprint is sent, even when several signers were found.
        val appSignaturesSHA256 = appSignaturesSHA256Array.firstOrNull() ?: return ApiResult.Error("getAppSignaturesSHA256 error")

        // Both getPackageInfo calls here run before safeApiCall and ask for no extra flags; a null
        // versionName is sent as an empty string.
        val installedApps = listOf(
            GetAppsUpdateRequest.InstalledAppInfo(
                AppGlobals.applicationContext.packageName,
                AppGlobals.applicationContext.packageManager.getPackageInfo(AppGlobals.applicationContext.packageName, 0).versionCode.toLong(),
                AppGlobals.applicationContext.packageManager.getPackageInfo(AppGlobals.applicationContext.packageName, 0).versionName ?: "",
                appSignaturesSHA256,
            )
        )

        val generateRequest = GetAppsUpdateRequest(
            installedApps,
            GetAppsUpdateRequest.Terminal(
                Build.VERSION.SDK_INT,
                locale.language,
                AppGlobals.initProvider.d(),
                AppGlobals.initProvider.a(),
                AppGlobals.initProvider.b()
            )
        )
        // The request is turned into JSON text here; only _checkUpdate runs inside safeApiCall.
        val json = AppGlobals.getMoshi().adapter<GetAppsUpdateRequest>(GetAppsUpdateRequest::class.java).toJson(generateRequest)
        return safeApiCall(
            call = { _checkUpdate(json) },
            errorMessage = "获取失败"
        )
    }

    private suspend fun _checkUpdate(json: String): ApiResult<String> {
        val obj = JSONObject()
        // head is stored as a JSON string, not a nested object, and body also holds the request
        // JSON as a string, so both are escaped in obj.toString().
        obj.put("head", "{\"mcd\":101134}")
        obj.put("body", json)
        // A null from encryption stops the request before anything is sent.
        val encrypted = helper.encryptByAes(obj.toString()) ?: return ApiResult.Error("encrypted error")
        val requestBody = RequestBody.create("application/octet-stream".toMediaTypeOrNull(), encrypted)
        val response = api.checkVersion(requestBody)
        if (response.isSuccessful) {
            val responseBody = response.body() ?: return ApiResult.Error("response.body() == null")
            val decryptResponse = helper.decryptResponse(responseBody)?.let {
                ApiResult.Success(it)
            }
            // If decryption returns null, the method falls through to the same network error as a
            // failed HTTP status.
            if (decryptResponse != null) {
                return decryptResponse
            }
        }
        return ApiResult.Error("获取失败，请检查网络")
    }

    companion object {
        @Volatile
        @JvmField var instance: MarketDataSource? = null

        fun getInstance(): MarketDataSource {
            return instance ?: synchronized(this) {
                instance ?: MarketDataSource().also { instance = it }
            }
        }
    }
}
