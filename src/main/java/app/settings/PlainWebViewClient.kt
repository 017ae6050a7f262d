/*
 * A WebViewClient for PlainWebActivity that switches its progress bar, web view and hint view
 * through the load cycle. onPageStarted shows the page and hides the hint. onReceivedError does
 * the opposite and sets the hint's retry to reload.
 */
package app.settings

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isVisible
import com.talvono.browser.oversea.settings.PlainWebActivity

class PlainWebViewClient(private val activity: PlainWebActivity) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        activity.binding.progressBar.isVisible = false
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        activity.binding.progressBar.isVisible = true
        // Showing the WebView again here undoes an earlier error state, so a retry that starts
        // loading brings the page back.
        activity.binding.webView.isVisible = true
        activity.binding.hintView.isVisible = false
    }

    override fun onReceivedError(
        view: WebView?,
        errorCode: Int,
        description: String?,
        failingUrl: String?
    ) {
        super.onReceivedError(view, errorCode, description, failingUrl)
        activity.binding.webView.isVisible = false
        activity.binding.hintView.isVisible = true
        activity.binding.hintView.setOnRetryClickListener {
            view?.reload()
        }
    }

    // Only http(s) URLs are loaded inside the WebView; everything else is blocked.
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        return url?.startsWith("http")?.not() ?: true && url?.startsWith("https")?.not() ?: true
    }
}
