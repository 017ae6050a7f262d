/*
 * Shows one web page in an activity with a toolbar, taking the page title and address from the
 * "title" and "url" intent extras that Launcher.start puts in. onCreate inflates the layout and
 * applies the orientation. If either extra is missing or blank it finishes at once. Otherwise it
 * sets up the toolbar and WebView, attaches the view and chrome clients, loads the address, and
 * registers the activity with the activity tracker. onDestroy removes it from that tracker, and
 * onResume applies the window insets again each time the activity comes back.
 */
package com.talvono.browser.oversea.settings

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.webkit.WebSettingsCompat
import app.ui.binding.WebViewBinding
import androidx.webkit.WebViewFeature
import extensions.BookmarkFolderHelper
import com.talvono.browser.oversea.ext.ContextStringHelper
import insets.applyWindowInsetsListener
import app.ads2.OrientationUtils
import app.settings.PlainWebChromeClient
import app.settings.PlainWebViewClient

class PlainWebActivity : AppCompatActivity() {
    /**
     * Assigned before the extras check, so onResume can still use it when onCreate finishes early.
     */
    internal lateinit var binding: WebViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WebViewBinding.inflate(layoutInflater)
        OrientationUtils.applyOrientation(this)
        val view = binding.root
        setContentView(view)
        val title = intent.getStringExtra("title")
        val url = intent.getStringExtra("url")
        // A blank value counts as missing: a title of "  " closes the activity before anything is
        // loaded or registered.
        if (title == null || title.isBlank() || url == null || url.isBlank()) {
            finish()
            return
        }
        setSupportActionBar(binding.toolbar)
        BookmarkFolderHelper.setupActionBar(this)
        setTitle(title)
        // Routing through the dispatcher lets any registered back callbacks run before the
        // activity closes.
        binding.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
        val settings = binding.webView.settings
        settings.javaScriptEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.pluginState = WebSettings.PluginState.ON
        settings.loadsImagesAutomatically = true
        settings.blockNetworkImage = false
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.setSupportZoom(true)
        settings.builtInZoomControls = true
        settings.displayZoomControls = false
        settings.domStorageEnabled = true
        settings.databaseEnabled = true
        // With this off, the WebView does not ask the chrome client to create separate windows for
        // pages that request them.
        settings.setSupportMultipleWindows(false)
        // Audio and video only start after the user touches the page.
        settings.mediaPlaybackRequiresUserGesture = true
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
        // Some insecure subresources may still load on a secure page, as the platform's
        // compatibility mode allows.
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        if (WebViewFeature.isFeatureSupported(WebViewFeature.ALGORITHMIC_DARKENING)) {
            // Android 13 on has the setting itself; before, only an updated WebView offers it.
            if (Build.VERSION.SDK_INT >= 33) settings.isAlgorithmicDarkeningAllowed = true
            else WebSettingsCompat.setAlgorithmicDarkeningAllowed(settings, true)
        }
        // Scrollbars are drawn over the content at the edge and take up no layout space.
        binding.webView.scrollBarStyle = WebView.SCROLLBARS_OUTSIDE_OVERLAY
        binding.webView.webViewClient = PlainWebViewClient(this)
        binding.webView.webChromeClient = PlainWebChromeClient(this)
        // The page is loaded only after both clients are attached, so the first navigation already
        // reaches them.
        binding.webView.loadUrl(url)
        // Registration happens only after setup succeeds; an early finish above never reaches this
        // line.
        ContextStringHelper.components(this).activityTracker().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        ContextStringHelper.components(this).activityTracker().activities.remove(this)
    }

    override fun onResume() {
        super.onResume()
        applyWindowInsetsListener(binding.root)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    object Launcher {
        @JvmStatic
        fun start(context: Context, title: String, url: String) {
            val intent = Intent(context, PlainWebActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("url", url)
            context.startActivity(intent)
        }
    }

}
