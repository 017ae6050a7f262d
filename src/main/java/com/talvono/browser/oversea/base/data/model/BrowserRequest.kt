/*
 * Builds the signed body of a browser-service request. generateRequest gathers the build, locale,
 * Android ID and package version into a Device, and sign hashes that device's signature string
 * with SHA-256. The sign therefore always describes the device object it travels with. The
 * overload without a context takes the application context from AppGlobals.
 */
package com.talvono.browser.oversea.base.data.model

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import androidx.annotation.Keep
import app.browser.callbacks2.DeviceInfo
import com.squareup.moshi.JsonClass
import com.talvono.browser.oversea.base.AppGlobals
import java.security.MessageDigest
import java.util.Locale

/**
 * Body of a request to the browser service: the asking device, the call's own data and sign, the
 * SHA-256 (lower-case hex) of [Device.toSignatureString].
 */
@Keep
@JsonClass(generateAdapter = true)
class BrowserRequest<T>(
    val device: Device,
    val data: T,
    val sign: String
) {
    companion object {
        fun <T> generateRequest(locale: Locale, data: T): BrowserRequest<T> =
            generateRequest(AppGlobals.getApplicationContext(), locale, data)

        @SuppressLint("HardwareIds")
        fun <T> generateRequest(context: Context, locale: Locale, data: T): BrowserRequest<T> {
            // Flags 0 ask only for the basic package info, which carries versionCode and
            // versionName.
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            val device = Device(
                brand = Build.BRAND,
                channel = DeviceInfo.channel.name,
                deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: "",
                lang = locale.language,
                locale = locale.toString(),
                model = Build.MODEL,
                osVersion = Build.VERSION.RELEASE,
                osVersionInt = Build.VERSION.SDK_INT,
                ts = System.currentTimeMillis(),
                versionCode = packageInfo.versionCode,
                versionName = packageInfo.versionName ?: ""
            )
            // The sign is computed from the finished Device, so the ts inside the hash is the same
            // ts that is sent.
            return BrowserRequest(device, data, sign(device))
        }

        /**
         * Each digest byte becomes two lower-case hex digits, and masking with 0xff keeps a
         * negative byte in range. For example, byte -1 gives "ff", and a 32-byte digest gives 64
         * characters.
         */
        fun sign(device: Device): String =
            MessageDigest.getInstance("SHA-256")
                .digest(device.toSignatureString().toByteArray(Charsets.UTF_8))
                .joinToString("") { "%02x".format(it.toInt() and 0xff) }
    }
}
