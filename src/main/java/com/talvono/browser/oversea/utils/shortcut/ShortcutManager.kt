/*
 * Requests a pinned home-screen shortcut that opens a URL in the web-app launcher activity.
 * requestPinShortcut builds the launch intent, fetches an icon through the shared image loader
 * with download, falls back to a bundled icon, logs an analytics event, then asks the launcher to
 * pin. Success is reported by a broadcast whose action matches the one ShortcutResultReceiver
 * handles.
 */
package com.talvono.browser.oversea.utils.shortcut

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.toBitmap
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.logEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import app.analytics.Analytics
import mozilla.components.feature.pwa.WebAppLauncherActivity
import kotlinx.coroutines.Job as p0_2

@Suppress("MagicNumber")
object ShortcutManager {
    var sharedHelper: p0_2? = null

    /**
     * Scope on the IO dispatcher, built on first access and kept for the object's lifetime.
     */
    val lazyDefault: Lazy<CoroutineScope> = lazy { CoroutineScope(Dispatchers.IO) }

    /**
     * Returns null when the loader produces no image; sizePx is passed as a single size, so the
     * request uses it for both width and height.
     */
    suspend fun download(
        context: Context,
        url: String,
        sizePx: Int,
    ): Bitmap? {
        val loader = SingletonImageLoader.get(context)
        val imageRequest =
            ImageRequest.Builder(context).apply {
                size(sizePx)
                data(url)
            }.build()
        val result = loader.execute(imageRequest)
        return result.image?.toBitmap()
    }

    suspend fun requestPinShortcut(
        context: Context,
        url: String,
        label: String,
        iconUrl: String,
    ) {
        return Unit.also {
            // Returns before building anything or logging analytics when the launcher cannot pin
            // shortcuts.
            if (!ShortcutManagerCompat.isRequestPinShortcutSupported(context)) return
            val shortcutIntent = Intent(context, WebAppLauncherActivity::class.java)
            shortcutIntent.action = "mozilla.components.feature.pwa.PWA_LAUNCHER"
            shortcutIntent.data = Uri.parse(url)
            // Lets each shortcut launch open as its own document task instead of reusing the
            // browser's task.
            shortcutIntent.flags = Intent.FLAG_ACTIVITY_NEW_DOCUMENT
            shortcutIntent.setPackage(context.packageName)
            // Asks for a 256 px bitmap; if the download yields nothing, the bundled resource icon
            // is used instead.
            val shortcutIcon = download(context, iconUrl, 256)
                ?.let { IconCompat.createWithBitmap(it) }
                ?: IconCompat.createWithResource(context, 2131689507)
            // The URL doubles as the shortcut id, so pinning the same URL again uses the same id.
            val shortcutInfo = ShortcutInfoCompat.Builder(context, url).apply {
                setShortLabel(label)
                setLongLabel(label)
                setIcon(shortcutIcon)
                setIntent(shortcutIntent)
            }.build()

            // Fails fast when analytics has not been initialised yet
            Analytics.analytics
            Firebase.analytics.logEvent("create_shortcut") {
                param("url", url)
            }

            val callbackIntent = Intent("com.talvono.browser.oversea.SHORTCUT_RESULT")
            callbackIntent.setPackage(context.packageName)
            callbackIntent.putExtra("extra_shortcut_url", url)

            // Request code 0 with FLAG_UPDATE_CURRENT means every call shares one PendingIntent
            // and updates its URL extra, so the callback carries the most recently requested URL.
            val successCallback = PendingIntent.getBroadcast(
                context,
                0,
                callbackIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            ).intentSender

            // The intent sender fires only if the launcher actually pins the shortcut.
            ShortcutManagerCompat.requestPinShortcut(context, shortcutInfo, successCallback)
        }
    }
}
