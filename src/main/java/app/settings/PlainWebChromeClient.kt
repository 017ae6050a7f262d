/*
 * A WebChromeClient for PlainWebActivity that supplies a blank video poster and feeds page load
 * progress into the activity's progress bar.
 */
package app.settings

import android.graphics.Bitmap
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.talvono.browser.oversea.settings.PlainWebActivity

class PlainWebChromeClient(private val activity: PlainWebActivity) : WebChromeClient() {
    override fun getDefaultVideoPoster(): Bitmap? {
        return try {
            // A new ARGB_8888 bitmap is fully transparent, so video elements show no default
            // poster image; if an exception is thrown, the platform default is used instead.
            Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888)
        } catch (e: Exception) {
            super.getDefaultVideoPoster()
        }
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        if (view != null) {
            activity.binding.progressBar.setProgress(newProgress, true)
        }
    }
}
