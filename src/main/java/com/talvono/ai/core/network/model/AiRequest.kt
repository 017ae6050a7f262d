/*
 * Builds the JSON body of the AI calls and the multipart fields of uploads from one snapshot of
 * the device. device() reads the brand, model, OS version and locale, reads the app's version from
 * the package manager, and stamps the current time. createRequest and createRequestWithParams wrap
 * that snapshot with no params or with the caller's params. buildFormParams spreads the same
 * fields into named text parts. Each call builds a fresh snapshot, so ts is the time of that call.
 */
package com.talvono.ai.core.network.model

import android.content.Context
import android.os.Build
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.Locale

/**
 * The body every AI call posts: the device it comes from and the call's own params.
 */
@Keep
@JsonClass(generateAdapter = true)
data class AiRequest<T>(
    val device: Device,
    val params: T? = null,
) {
    companion object {
        fun device(context: Context, deviceId: String, locale: Locale): Device {
            // Reads the running app's own package, with no flags, for the version code and name
            // set below.
            val info = context.packageManager.getPackageInfo(context.packageName, 0)
            // Null Build fields become empty strings, so these fields are never null in the body.
            return Device(
                brand = Build.BRAND.orEmpty(),
                channel = Build.MANUFACTURER.orEmpty(),
                deviceId = deviceId,
                lang = locale.language,
                locale = locale.toString(),
                model = Build.MODEL.orEmpty(),
                osVersion = Build.VERSION.RELEASE.orEmpty(),
                osVersionInt = Build.VERSION.SDK_INT,
                ts = System.currentTimeMillis(),
                versionCode = info.versionCode,
                versionName = info.versionName.orEmpty(),
            )
        }

        /**
         * For calls that take no params: params stays null and the body carries only the device.
         */
        fun createRequest(context: Context, deviceId: String, locale: Locale): AiRequest<Any> =
            AiRequest(device(context, deviceId, locale))

        fun <T> createRequestWithParams(context: Context, deviceId: String, locale: Locale, params: T): AiRequest<T> =
            AiRequest(device(context, deviceId, locale), params)

        /** The device's fields as multipart form params, with the upload's type. */
        fun buildFormParams(context: Context, deviceId: String, locale: Locale, type: String): Map<String, RequestBody> {
            val d = device(context, deviceId, locale)
            // Numbers are sent as decimal text, so an SDK_INT of 34 goes as "34". toRequestBody()
            // turns each value into a text part with no media type.
            return mapOf(
                "type" to type, "brand" to d.brand, "channel" to d.channel, "deviceId" to d.deviceId,
                "lang" to d.lang, "locale" to d.locale, "model" to d.model, "osVersion" to d.osVersion,
                "osVersionInt" to d.osVersionInt.toString(), "platform" to d.platform, "ts" to d.ts.toString(),
                "versionCode" to d.versionCode.toString(), "versionName" to d.versionName,
            ).mapValues { it.value.toRequestBody() }
        }
    }
}
