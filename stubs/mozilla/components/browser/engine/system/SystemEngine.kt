// Stand-in for Mozilla Android Components browser-engine-system (mozilla.components.browser.engine.system):
// an Engine on android.webkit.WebView — SystemEngine, SystemEngineSession, SystemEngineView and its
// WebViewClient / WebChromeClient that report page events, a page's dialogs, full screen and new
// windows to the session's observers, a long press as a hit result, and the WebView's downloads as
// external resources.
package mozilla.components.browser.engine.system

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.JsonWriter
import android.webkit.CookieManager
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.core.graphics.createBitmap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mozilla.components.concept.engine.Engine
import mozilla.components.concept.engine.EngineSession
import mozilla.components.concept.engine.EngineSessionState
import mozilla.components.concept.engine.EngineView
import mozilla.components.concept.engine.HitResult
import mozilla.components.concept.engine.Settings
import mozilla.components.concept.engine.permission.Permission
import mozilla.components.concept.engine.permission.PermissionRequest
import mozilla.components.concept.engine.prompt.PromptRequest
import mozilla.components.concept.storage.PageVisit
import mozilla.components.concept.storage.VisitType

/**
 * [textOnly] and [desktopMode] are read for each session: a text-only page loads no images, and a
 * new session starts with the desktop site when [desktopMode] says so.
 */
class SystemEngine(
    private val context: Context,
    private val defaultSettings: Settings? = null,
    internal val textOnly: () -> Boolean = { false },
    internal val desktopMode: () -> Boolean = { false },
) : Engine {
    override val settings: Settings = defaultSettings ?: Settings()
    private val sessions = java.util.Collections.newSetFromMap(java.util.WeakHashMap<SystemEngineSession, Boolean>())

    // A new font size factor reaches the pages already open.
    init { settings.onFontSizeFactorChange = { sessions.forEach { it.applyTextZoom() } } }

    override fun createView(context: Context, attrs: AttributeSet?): EngineView = SystemEngineView(context, attrs)
    override fun createSession(private: Boolean, contextId: String?): EngineSession =
        SystemEngineSession(context, settings, private, this).also {
            sessions.add(it)
            if (desktopMode()) it.toggleDesktopMode(true)
        }
    override fun name(): String = "System"
    override fun speculativeConnect(url: String) = Unit
}

class SystemEngineSession(
    context: Context,
    private val defaultSettings: Settings? = null,
    val private: Boolean = false,
    internal val engine: SystemEngine? = null,
) : EngineSession() {
    @Volatile var webView: WebView = createWebView(context)
    var currentUrl: String = ""
        internal set
    @Volatile var useWideViewPort: Boolean? = null
    private var desktopMode = false
    private var mobileUserAgent: String? = null

    override val settings: Settings = defaultSettings ?: Settings()

    @SuppressLint("SetJavaScriptEnabled")
    private fun createWebView(context: Context) = WebView(context).apply {
        settings.javaScriptEnabled = this@SystemEngineSession.defaultSettings?.javascriptEnabled ?: true
        settings.domStorageEnabled = this@SystemEngineSession.defaultSettings?.domStorageEnabled ?: true
        this@SystemEngineSession.defaultSettings?.userAgentString?.let { settings.userAgentString = it }
        webViewClient = SystemEngineWebViewClient(context, this@SystemEngineSession)
        webChromeClient = SystemEngineChromeClient(this@SystemEngineSession)
        settings.setSupportMultipleWindows(true)
        settings.textZoom = textZoomOf(this@SystemEngineSession.defaultSettings?.fontSizeFactor)
        // A long press on the page reports what is under the finger (a link, an image ...).
        setOnLongClickListener { hitResultOf(this, hitTestResult)?.let { hit -> notifyObservers { onLongPress(hit) } } != null }
        setFindListener { active, count, done -> notifyObservers { onFindResult(active, count, done) } }
        // A response the WebView cannot show (a file) is handed to the observers as a download.
        setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
            // A name given as filename* (RFC 6266: charset''percent-encoded), which Android's guess skips, comes first.
            val extended = contentDisposition?.let { Regex("filename\\*\\s*=\\s*([^']*)'[^']*'([^;\\s]+)", RegexOption.IGNORE_CASE).find(it) }
            val fileName = extended?.let { runCatching { java.net.URLDecoder.decode(it.groupValues[2].replace("+", "%2B"), it.groupValues[1].ifEmpty { "UTF-8" }) }.getOrNull() }
                ?.substringAfterLast('/')?.takeIf { it.isNotBlank() }
                // Android's guess knows bare types only ("text/csv; charset=utf-8" would make .txt); a generic type says
                // nothing of the file, so the served name keeps its extension (the guess would make it .bin).
                ?: URLUtil.guessFileName(url, contentDisposition, mimetype?.let { Intent.normalizeMimeType(it) }?.takeUnless { it.isEmpty() || it in GENERIC_TYPES })
            val cookie = CookieManager.getInstance().getCookie(url)
            notifyObservers {
                onExternalResource(url, fileName, contentLength.takeIf { it > 0 }, mimetype, cookie, userAgent, this@SystemEngineSession.private)
            }
        }
    }

    /** The page text size of the settings' font size factor (1 is 100%). */
    internal fun applyTextZoom() { webView.settings.textZoom = textZoomOf(settings.fontSizeFactor) }

    /** A text-only page loads no images; read on each load and reload, and when the tab is shown. */
    internal fun applyTextOnly() {
        val blocked = engine?.textOnly?.invoke() ?: false
        webView.settings.loadsImagesAutomatically = !blocked
        webView.settings.blockNetworkImage = blocked
    }

    /** A tab shown again follows the desktop setting changed while another tab showed. */
    internal fun applyDesktopMode() { engine?.desktopMode?.invoke()?.let { toggleDesktopMode(it, reload = true) } }

    override fun loadUrl(url: String, parent: EngineSession?, flags: LoadUrlFlags, additionalHeaders: Map<String, String>?) {
        if (flags.contains(LoadUrlFlags.BYPASS_CACHE)) webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        applyTextOnly()
        if (!url.startsWith("javascript:", ignoreCase = true)) currentUrl = url
        if (additionalHeaders != null) webView.loadUrl(url, additionalHeaders) else webView.loadUrl(url)
    }

    override fun loadData(data: String, mimeType: String, encoding: String) = webView.loadData(data, mimeType, encoding)

    override fun reload(flags: LoadUrlFlags) {
        if (flags.contains(LoadUrlFlags.BYPASS_CACHE)) webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        applyTextOnly()
        webView.reload()
    }

    override fun stopLoading() = webView.stopLoading()
    override fun goBack(userInteraction: Boolean) { if (webView.canGoBack()) { webView.goBack(); notifyObservers { onNavigateBack() } } }
    override fun goForward(userInteraction: Boolean) { if (webView.canGoForward()) webView.goForward() }

    override fun toggleDesktopMode(enable: Boolean, reload: Boolean) {
        if (desktopMode == enable) return
        val s = webView.settings
        if (mobileUserAgent == null) mobileUserAgent = s.userAgentString
        s.userAgentString = if (enable) mobileUserAgent!!.replace("Mobile", "eliboM").replace("Android", "diordnA") else mobileUserAgent
        s.useWideViewPort = enable
        desktopMode = enable
        notifyObservers { onDesktopModeChange(enable) }
        if (reload) webView.reload()
    }

    override fun findAll(text: String) = webView.findAllAsync(text)
    override fun findNext(forward: Boolean) = webView.findNext(forward)
    override fun clearFindMatches() = webView.clearMatches()
    /** The element a page shows full screen (put over the WebView) and the WebView's callback that ends it. */
    internal var fullScreen: Pair<android.view.View, WebChromeClient.CustomViewCallback>? = null

    /** Ends the page's full screen: the WebView is told the element's view is gone and the page shows again. */
    override fun exitFullScreenMode() {
        val callback = fullScreen?.second ?: return
        webView.webChromeClient?.onHideCustomView()
        callback.onCustomViewHidden()
    }
    override fun purgeHistory() = webView.clearHistory()
    override fun close() { super.close(); webView.destroy() }

    /** The session's state to save: its URL and title. */
    fun saveState(): EngineSessionState = SystemEngineSessionState(currentUrl, webView.title)
}

private fun textZoomOf(fontSizeFactor: Float?) = Math.round((fontSizeFactor ?: 1f) * 100)

/** What a long press hit, as the WebView tells it; null for plain text or nothing. */
private fun hitResultOf(webView: WebView, result: WebView.HitTestResult?): HitResult? {
    val extra = result?.extra ?: return null
    return when (result.type) {
        WebView.HitTestResult.SRC_ANCHOR_TYPE -> HitResult.UNKNOWN(extra)
        WebView.HitTestResult.IMAGE_TYPE -> HitResult.IMAGE(extra)
        // An image link: the WebView gives the picture's address; the link's comes from the focused node.
        WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE -> {
            val message = Handler(Looper.getMainLooper()).obtainMessage()
            webView.requestFocusNodeHref(message)
            val href = message.data.getString("url")
            if (href.isNullOrEmpty()) HitResult.IMAGE(extra) else HitResult.IMAGE_SRC(extra, href)
        }
        WebView.HitTestResult.PHONE_TYPE -> HitResult.PHONE("tel:$extra")
        WebView.HitTestResult.EMAIL_TYPE -> HitResult.EMAIL("mailto:$extra")
        WebView.HitTestResult.GEO_TYPE -> HitResult.GEO("geo:0,0?q=$extra")
        else -> null
    }
}

/**
 * A page's request for a new window (window.open, a target=_blank link): [prepare] gives the
 * session that shows it, [start] hands that session's WebView to the page's WebView, which loads
 * the window's page into it. [url] is the link when a link was tapped, else about:blank.
 */
class SystemWindowRequest(private val opener: SystemEngineSession, private val resultMsg: android.os.Message) :
    mozilla.components.concept.engine.window.WindowRequest {
    override val type = mozilla.components.concept.engine.window.WindowRequest.Type.OPEN
    override val url: String = opener.webView.hitTestResult?.takeIf {
        it.type == WebView.HitTestResult.SRC_ANCHOR_TYPE || it.type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE
    }?.extra ?: "about:blank"
    private val session by lazy {
        opener.engine?.createSession(opener.private) as? SystemEngineSession
            ?: SystemEngineSession(opener.webView.context, opener.settings, opener.private)
    }

    override fun prepare(): EngineSession = session

    override fun start() {
        (resultMsg.obj as WebView.WebViewTransport).webView = session.webView
        resultMsg.sendToTarget()
    }
}

/** A page's window.close(): the tab showing [session] closes. */
class SystemCloseWindowRequest(private val session: SystemEngineSession) : mozilla.components.concept.engine.window.WindowRequest {
    override val type = mozilla.components.concept.engine.window.WindowRequest.Type.CLOSE
    override val url: String = ""
    override fun prepare(): EngineSession = session
    override fun start() = Unit
}

/** A system engine session's saved state, written as {"url": ..., "title": ...}. */
class SystemEngineSessionState(val url: String, val title: String?) : EngineSessionState {
    override fun writeTo(writer: JsonWriter) {
        writer.beginObject()
        writer.name("url").value(url)
        writer.name("title").value(title)
        writer.endObject()
    }
}

class SystemEngineWebViewClient(
    val context: Context,
    private val session: SystemEngineSession,
) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val uri = request.url
        if (uri.scheme == "http" || uri.scheme == "https" || uri.scheme == "about" || uri.scheme == "data") {
            if (request.isForMainFrame && !request.isRedirect) session.notifyObservers { onLoadRequest(uri.toString(), false, true) }
            return false
        }
        // A link to another app; a malformed intent: link opens nothing.
        val intent = try {
            if (uri.scheme == "intent") Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME) else Intent(Intent.ACTION_VIEW, uri)
        } catch (e: Exception) {
            return true
        }
        session.notifyObservers { onLaunchIntentRequest(uri.toString(), intent) }
        return true
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        session.currentUrl = url
        session.notifyObservers {
            onLocationChange(url)
            onLoadingStateChange(true)
            // The committed page's back and forward, usable while it loads.
            onNavigationStateChange(view.canGoBack(), view.canGoForward())
        }
    }

    /** A top-level page joined the WebView's history: the settings' history delegate records it (not for private sessions). */
    override fun doUpdateVisitedHistory(view: WebView, url: String, isReload: Boolean) {
        // A move within the page (history.pushState, a #fragment) starts no load: its address and back/forward come only here.
        session.currentUrl = url
        session.notifyObservers {
            onLocationChange(url)
            onNavigationStateChange(view.canGoBack(), view.canGoForward())
        }
        val delegate = session.settings.historyTrackingDelegate ?: return
        if (session.private || !delegate.shouldStoreUri(url)) return
        val visit = PageVisit(if (isReload) VisitType.RELOAD else VisitType.LINK)
        CoroutineScope(Dispatchers.IO).launch { delegate.onVisited(url, visit) }
    }

    override fun onPageFinished(view: WebView, url: String) {
        session.notifyObservers {
            onLocationChange(url)
            onNavigationStateChange(view.canGoBack(), view.canGoForward())
            onLoadingStateChange(false)
        }
    }

    /** A site asks for a user name and password (HTTP auth): the tab's prompt dialog asks, OK proceeds, Cancel cancels. */
    override fun onReceivedHttpAuthRequest(view: WebView, handler: android.webkit.HttpAuthHandler, host: String?, realm: String?) {
        session.notifyObservers {
            onPromptRequest(PromptRequest.Authentication(
                uri = view.url, title = host.orEmpty(), message = realm.orEmpty(), userName = "", password = "",
                method = PromptRequest.Authentication.Method.HOST, level = PromptRequest.Authentication.Level.NONE,
                onConfirm = { user, password -> handler.proceed(user, password) }, onDismiss = { handler.cancel() },
            ))
        }
    }

    /** The context, under the minified name the app's code reads. */
    val a: Context get() = context
}

class SystemEngineChromeClient(private val session: SystemEngineSession) : WebChromeClient() {
    override fun onProgressChanged(view: WebView, newProgress: Int) {
        session.notifyObservers { onProgress(newProgress) }
    }

    /** The page's title, for its observers and, as for visits, for the settings' history delegate. */
    override fun onReceivedTitle(view: WebView, title: String?) {
        session.notifyObservers { onTitleChange(title ?: "") }
        val delegate = session.settings.historyTrackingDelegate ?: return
        val url = view.url ?: session.currentUrl
        if (title.isNullOrBlank() || session.private || !delegate.shouldStoreUri(url)) return
        CoroutineScope(Dispatchers.IO).launch { delegate.onTitleChanged(url, title) }
    }

    /** The page asks for a new window: the observers get the window request (under its minified name p). */
    override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: android.os.Message): Boolean {
        session.notifyObservers { p(SystemWindowRequest(session, resultMsg)) }
        return true
    }

    /** The page closes its own window (window.close() of a window it opened): the observers get a close request. */
    override fun onCloseWindow(window: WebView) {
        session.notifyObservers { p(SystemCloseWindowRequest(session)) }
    }

    override fun onPermissionRequest(request: android.webkit.PermissionRequest) {
        session.notifyObservers { onContentPermissionRequest(SystemPermissionRequest(request)) }
    }

    override fun onGeolocationPermissionsShowPrompt(origin: String, callback: android.webkit.GeolocationPermissions.Callback) {
        session.notifyObservers { onContentPermissionRequest(GeolocationPermissionRequest(origin, callback)) }
    }

    /** The page asks to show an element (a video) full screen: it covers the page in the engine view. */
    override fun onShowCustomView(view: android.view.View, callback: CustomViewCallback) {
        session.fullScreen = view to callback
        (session.webView.parent as? android.view.ViewGroup)?.addView(view)
        session.webView.visibility = android.view.View.INVISIBLE
        session.notifyObservers { onFullScreenChange(true) }
    }

    override fun onHideCustomView() {
        val (view, _) = session.fullScreen ?: return
        session.fullScreen = null
        (view.parent as? android.view.ViewGroup)?.removeView(view)
        session.webView.visibility = android.view.View.VISIBLE
        session.notifyObservers { onFullScreenChange(false) }
    }

    /** The dialogs' title: the host of the page (of the tab's page when a frame without one asks). */
    private fun titleOf(url: String?) =
        Uri.parse(if (url.isNullOrBlank() || url == "about:blank") session.currentUrl else url).host.orEmpty()

    /** A page's alert(): an Alert prompt request, confirmed or dismissed by the tab's prompt dialog. */
    override fun onJsAlert(view: WebView, url: String?, message: String?, result: android.webkit.JsResult): Boolean {
        session.notifyObservers {
            onPromptRequest(PromptRequest.a_2(titleOf(url), message ?: "", false, { result.confirm() }, { result.cancel() }))
        }
        return true
    }

    /** A page's confirm(): OK confirms, Cancel or dismissing cancels. */
    override fun onJsConfirm(view: WebView, url: String?, message: String?, result: android.webkit.JsResult): Boolean {
        session.notifyObservers {
            onPromptRequest(PromptRequest.Confirm(
                titleOf(url), message ?: "", false, view.context.getString(android.R.string.ok), view.context.getString(android.R.string.cancel), "",
                { result.confirm() }, { result.cancel() }, { result.cancel() }, { result.cancel() },
            ))
        }
        return true
    }

    /** A page's prompt(): the text entered confirms it. */
    override fun onJsPrompt(view: WebView, url: String?, message: String?, defaultValue: String?, result: android.webkit.JsPromptResult): Boolean {
        session.notifyObservers {
            onPromptRequest(PromptRequest.s_2(titleOf(url), message ?: "", defaultValue ?: "", false, { _, value -> result.confirm(value) }, { result.cancel() }))
        }
        return true
    }
}

/** A WebView permission request as a concept-engine PermissionRequest. */
class SystemPermissionRequest(private val native: android.webkit.PermissionRequest) : PermissionRequest {
    override val uri: String = native.origin.toString()
    override val id: String = java.util.UUID.randomUUID().toString()
    override val permissions: List<Permission> = native.resources.map {
        when (it) {
            android.webkit.PermissionRequest.RESOURCE_VIDEO_CAPTURE -> Permission.ContentVideoCapture()
            android.webkit.PermissionRequest.RESOURCE_AUDIO_CAPTURE -> Permission.ContentAudioCapture()
            android.webkit.PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID -> Permission.ContentProtectedMediaId()
            else -> Permission.Generic(it)
        }
    }

    override fun grant(permissions: List<Permission>) {
        val ids = permissions.mapNotNull { p -> this.permissions.indexOf(p).takeIf { it >= 0 }?.let { native.resources[it] } }
        native.grant(ids.toTypedArray())
    }

    override fun reject() = native.deny()
}

class GeolocationPermissionRequest(
    private val origin: String,
    private val callback: android.webkit.GeolocationPermissions.Callback,
) : PermissionRequest {
    constructor(origin: String, permittedOrigins: List<*>, callback: android.webkit.GeolocationPermissions.Callback) : this(origin, callback)
    override val uri: String = origin
    override val id: String = java.util.UUID.randomUUID().toString()
    override val permissions: List<Permission> = listOf(Permission.ContentGeoLocation())
    override fun grant(permissions: List<Permission>) = callback.invoke(origin, true, false)
    override fun reject() = callback.invoke(origin, false, false)
}

class SystemEngineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), EngineView {
    internal var session: SystemEngineSession? = null
    override var selectionActionDelegate: Any? = null

    override fun render(session: EngineSession) {
        val s = session as SystemEngineSession
        // The page shown before leaves its full screen: its element's view goes with it and the page is told.
        this.session?.takeIf { it !== s }?.exitFullScreenMode()
        this.session = s
        s.applyTextOnly()
        s.applyDesktopMode()
        (s.webView.parent as? android.view.ViewGroup)?.removeView(s.webView)
        removeAllViews()
        addView(s.webView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    override fun release() { session = null; removeAllViews() }

    override fun canScrollVerticallyUp() = session?.webView?.canScrollVertically(-1) ?: false
    override fun canScrollVerticallyDown() = session?.webView?.canScrollVertically(1) ?: false

    override fun captureThumbnail(onFinish: (Bitmap?) -> Unit) {
        val view = session?.webView
        if (view == null || view.width == 0 || view.height == 0) return onFinish(null)
        val bitmap = createBitmap(view.width, view.height)
        view.draw(android.graphics.Canvas(bitmap))
        onFinish(bitmap)
    }
}

/** Content types that name no kind of file, as a server sends for a forced download. */
private val GENERIC_TYPES = setOf("application/octet-stream", "binary/octet-stream", "application/unknown", "application/force-download", "application/x-download")
