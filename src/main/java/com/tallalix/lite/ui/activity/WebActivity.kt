/*
 * Shows one web page in a WebView, with a title bar and an error panel that takes the page's place
 * when it cannot load. onBeforeReady sets the status-bar style and assigns binding, so it must run
 * before onReady or any other member reads binding. onReady reads the title and URL extras, checks
 * for a usable network, sets up JavaScript, storage and dark rendering, and loads the URL. All
 * error display goes through showErrorState. Back presses from the key or the toolbar button go
 * through goBackIfPossible, which steps back through WebView history first.
 */
package com.tallalix.lite.ui.activity

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.KeyEvent
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.WindowInsetsControllerCompat
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import com.talvono.browser.oversea.R
import databinding.WebActivityBinding
import web.DarkModeCallback
import app.web.EdgeToEdgeActivity
import app.web.WebPageClient

open class WebActivity : EdgeToEdgeActivity() {
    lateinit var binding: WebActivityBinding
    /**
     * Read by the night-mode timeout check: if it is still false when the check runs, the timeout
     * error replaces the page.
     */
    var loaded = false

    override fun onReady() {
        binding.toolbar.titleText.text = intent?.getStringExtra("web_title")
        // getStringExtra inside this block is called on the intent, while getSystemService and
        // resources belong to the activity. The trailing elvis fires only when there is no intent
        // at all, which shows error 3.
        intent?.apply {
            val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = cm.activeNetwork
            // A network counts only if it is active and reports one of the six listed transports.
            // A missing network, null capabilities or any other transport falls through to error
            // 2.
            if (activeNetwork != null) {
                val networkCapabilities = cm.getNetworkCapabilities(activeNetwork)
                if (networkCapabilities != null && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                        || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                        || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)
                        || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_USB)
                        || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE))
                ) {
                    val webUrl = getStringExtra("web_url")
                    binding.web.settings.apply {
                        javaScriptEnabled = true
                        domStorageEnabled = true

                        val nightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
                        if (nightMode == Configuration.UI_MODE_NIGHT_YES && WebViewFeature.isFeatureSupported(WebViewFeature.ALGORITHMIC_DARKENING)) {
                            WebSettingsCompat.setAlgorithmicDarkeningAllowed(binding.web.settings, true)
                        }

                        if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                            if (nightMode == Configuration.UI_MODE_NIGHT_YES) {
                                // Night mode is active, we're using dark theme
                                WebSettingsCompat.setForceDark(this, WebSettingsCompat.FORCE_DARK_ON)
                                // In night mode the page starts hidden. The outer post waits about
                                // one second, and the inner zero-delay post then queues the check
                                // behind work already waiting on the view. If loaded is still
                                // false at that point, timeout error 1 is shown.
                                binding.web.visibility = View.INVISIBLE
                                binding.web.postDelayed({
                                    this@WebActivity.binding.web.postDelayed({
                                        if (!this@WebActivity.loaded) {
                                            // 1: loading timed out
                                            this@WebActivity.showErrorState(1)
                                        }
                                    }, 0)
                                }, 1000L)
                            } else {
                                WebSettingsCompat.setForceDark(this, WebSettingsCompat.FORCE_DARK_OFF)
                            }

                            // Asks whether CSS.supports accepts a prefers-color-scheme query and
                            // passes the string result to DarkModeCallback with the settings. It
                            // runs before loadUrl below, so it is evaluated in whatever page the
                            // WebView holds at that moment.
                            if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK_STRATEGY)) {
                                binding.web.evaluateJavascript(
                                    "CSS.supports('(prefers-color-scheme: dark)')",
                                    DarkModeCallback(binding.web.settings)
                                )
                            }
                        }
                    }

                    binding.web.webViewClient = WebPageClient(this@WebActivity)

                    webUrl?.let {
                        binding.web.loadUrl(it)
                    }
                    return
                }
            }

            // 2: no network connection
            showErrorState(2)
        } ?: showErrorState(3)
    }

    /**
     * Codes: 1 is timeout, 2 is no network, 3 is no intent. Code 3 sets only the text and keeps
     * whatever icon was shown before. Any other code only toggles visibility.
     */
    fun showErrorState(state: Int) {
        binding.web.visibility = View.INVISIBLE
        binding.webLoadErrorIcon.visibility = View.VISIBLE
        binding.webLoadErrorText.visibility = View.VISIBLE

        when (state) {
            2 -> {
                binding.webLoadErrorIcon.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.illustration_no_internet_connection))
                binding.webLoadErrorText.text = getString(R.string.key_download_dialog_dismiss3)
            }
            1 -> {
                binding.webLoadErrorIcon.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.ic_timeout))
                binding.webLoadErrorText.text = getString(R.string.web_loading_failed_timeout)
            }
            3 -> {
                binding.webLoadErrorText.text = getString(R.string.web_load_resource_error)
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && goBackIfPossible()) {
            return true
        }

        return super.onKeyDown(keyCode, event)
    }

    /**
     * setIntent must come before onReady, because onReady reads the title and URL from intent.
     * This runs when Launcher's SINGLE_TOP start finds this activity already on top.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        onReady()
    }

    override fun onBeforeReady() {
        when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_YES -> {
                // Night mode is active, we're using dark theme
                WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = false
            }
            else -> {
                // Night mode is not active, we're using the light theme
                WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true
            }
        }
        binding = WebActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.backButton.setOnClickListener { if (!goBackIfPossible()) finish() }
    }

    /**
     * Returns true only after navigating back, and in that case also hides the error icon and
     * text. It leaves the WebView's visibility unchanged.
     */
    fun goBackIfPossible(): Boolean {
        if (binding.web.canGoBack()) {
            binding.web.goBack()
            binding.webLoadErrorText.visibility = View.GONE
            binding.webLoadErrorIcon.visibility = View.GONE
            return true
        }
        return false
    }

    companion object {
        const val DEFAULT_STATUS: Int = 0
    }

    object Launcher {
        fun start(context: Context, url: String?, webTitle: String?) {
            // Either extra may be null: a null title leaves the title blank, and a null URL loads
            // nothing.
            val intent = Intent(context, WebActivity::class.java).putExtra("web_url", url).putExtra("web_title", webTitle)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            context.startActivity(intent)
        }
    }
}
