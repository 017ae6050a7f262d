/*
 * Tracks page loading for a WebActivity. onPageStarted clears activity.loaded, and onReceivedError
 * sets it only for main-frame errors. onPageFinished then shows the content view and, if loaded is
 * set and the activity isn't finishing, calls showErrorState(1). Returning false from
 * shouldOverrideUrlLoading keeps every navigation inside the WebView.
 */
package app.web

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.tallalix.lite.ui.activity.WebActivity

class WebPageClient(private val activity: WebActivity) : WebViewClient() {

  override fun onPageFinished(view: WebView, url: String) {
    super.onPageFinished(view, url)
    // The content view becomes visible even when an error state is shown next.
    activity.binding.contentView.visibility = View.VISIBLE
    if (!activity.isFinishing) {
      if (activity.loaded) activity.showErrorState(1)
    }
  }

  override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
    super.onPageStarted(view, url, favicon)
    activity.loaded = false
  }

  override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean = false

  override fun onReceivedError(
    view: WebView,
    request: WebResourceRequest,
    error: WebResourceError
  ) {
    if (request.isForMainFrame) {
      activity.loaded = true
    }
    super.onReceivedError(view, request, error)
  }
}
