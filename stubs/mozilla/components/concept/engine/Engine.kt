// Stand-in for Mozilla Android Components concept-engine (mozilla.components.concept.engine):
// Engine, EngineSession with its Observer and LoadUrlFlags, EngineView, Settings, HitResult.
package mozilla.components.concept.engine

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View
import mozilla.components.concept.engine.manifest.WebAppManifest
import mozilla.components.concept.engine.mediaquery.PreferredColorScheme
import mozilla.components.concept.engine.permission.PermissionRequest
import mozilla.components.concept.engine.prompt.PromptRequest

/**
 * Declares only view and session creation, name, speculativeConnect and settings, while the
 * library's Engine interface declares many more members, among them its version.
 */
interface Engine {
    fun createView(context: Context, attrs: AttributeSet? = null): EngineView
    fun createSession(private: Boolean = false, contextId: String? = null): EngineSession
    fun name(): String
    fun speculativeConnect(url: String)
    val settings: Settings
}

abstract class EngineSession {
    /** The observer's callbacks under the minified names the app's code calls: o a prompt request, g an app-intent launch, p a window request. */
    interface b_2 {
        fun o(promptRequest: PromptRequest)
        fun g(url: String, appIntent: android.content.Intent?)
        fun p(windowRequest: mozilla.components.concept.engine.window.WindowRequest)
    }

    interface Observer : b_2 {
        override fun o(promptRequest: PromptRequest) = onPromptRequest(promptRequest)
        override fun g(url: String, appIntent: android.content.Intent?) = onLaunchIntentRequest(url, appIntent)
        override fun p(windowRequest: mozilla.components.concept.engine.window.WindowRequest) = onWindowRequest(windowRequest)
        fun onWindowRequest(windowRequest: mozilla.components.concept.engine.window.WindowRequest) = Unit
        fun onLocationChange(url: String) = Unit
        fun onLoadRequest(url: String, triggeredByRedirect: Boolean, triggeredByWebContent: Boolean) = Unit
        fun onNavigateBack() = Unit
        fun onTitleChange(title: String) = Unit
        fun onProgress(progress: Int) = Unit
        fun onLoadingStateChange(loading: Boolean) = Unit
        fun onNavigationStateChange(canGoBack: Boolean? = null, canGoForward: Boolean? = null) = Unit
        fun onDesktopModeChange(enabled: Boolean) = Unit
        fun onFirstContentfulPaint() = Unit
        fun onPromptRequest(promptRequest: PromptRequest) = Unit
        fun onPromptDismissed(promptRequest: PromptRequest) = Unit
        fun onContentPermissionRequest(permissionRequest: PermissionRequest) = Unit
        fun onWebAppManifestLoaded(manifest: WebAppManifest) = Unit
        fun onFindResult(activeMatchOrdinal: Int, numberOfMatches: Int, isDoneCounting: Boolean) = Unit
        fun onFullScreenChange(enabled: Boolean) = Unit
        fun onLaunchIntentRequest(url: String, appIntent: android.content.Intent?) = Unit
        fun onLongPress(hitResult: HitResult) = Unit
        fun onExternalResource(
            url: String,
            fileName: String? = null,
            contentLength: Long? = null,
            contentType: String? = null,
            cookie: String? = null,
            userAgent: String? = null,
            isPrivate: Boolean = false,
        ) = Unit
    }

    class LoadUrlFlags internal constructor(val value: Int) {
        fun contains(flag: Int) = (value and flag) != 0
        override fun equals(other: Any?) = other is LoadUrlFlags && other.value == value
        override fun hashCode() = value

        companion object {
            const val NONE: Int = 0
            const val BYPASS_CACHE: Int = 1 shl 0
            const val BYPASS_PROXY: Int = 1 shl 1
            const val EXTERNAL: Int = 1 shl 2
            const val ALLOW_POPUPS: Int = 1 shl 3
            const val BYPASS_CLASSIFIER: Int = 1 shl 4
            const val LOAD_FLAGS_FORCE_ALLOW_DATA_URI: Int = 1 shl 5
            const val LOAD_FLAGS_REPLACE_HISTORY: Int = 1 shl 6
            const val ALL = BYPASS_CACHE + BYPASS_PROXY + EXTERNAL + ALLOW_POPUPS + BYPASS_CLASSIFIER +
                LOAD_FLAGS_FORCE_ALLOW_DATA_URI + LOAD_FLAGS_REPLACE_HISTORY
            fun none() = LoadUrlFlags(NONE)
            fun all() = LoadUrlFlags(ALL)
            fun external() = LoadUrlFlags(EXTERNAL)
            fun select(vararg types: Int) = LoadUrlFlags(types.sum())
        }
    }

    private val observers = java.util.concurrent.CopyOnWriteArrayList<Observer>()

    fun register(observer: Observer) { observers.addIfAbsent(observer) }
    fun unregister(observer: Observer) { observers.remove(observer) }
    fun unregisterObservers() { observers.clear() }
    fun notifyObservers(block: Observer.() -> Unit) { observers.forEach(block) }

    abstract val settings: Settings

    abstract fun loadUrl(
        url: String,
        parent: EngineSession? = null,
        flags: LoadUrlFlags = LoadUrlFlags.none(),
        additionalHeaders: Map<String, String>? = null,
    )
    abstract fun loadData(data: String, mimeType: String = "text/html", encoding: String = "UTF-8")
    abstract fun reload(flags: LoadUrlFlags = LoadUrlFlags.none())
    abstract fun stopLoading()
    abstract fun goBack(userInteraction: Boolean = true)
    abstract fun goForward(userInteraction: Boolean = true)
    abstract fun toggleDesktopMode(enable: Boolean, reload: Boolean = false)
    abstract fun findAll(text: String)
    abstract fun findNext(forward: Boolean)
    abstract fun clearFindMatches()
    abstract fun exitFullScreenMode()
    open fun purgeHistory() = Unit
    open fun close() { unregisterObservers() }

    /** The URL schemes this session refuses to load; the WebView engine refuses none. */
    open fun getBlockedSchemes(): List<String> = emptyList()
}

interface EngineView {
    fun asView(): View = this as View
    fun render(session: EngineSession)
    fun release()
    fun canScrollVerticallyUp(): Boolean = true
    fun canScrollVerticallyDown(): Boolean = true
    fun captureThumbnail(onFinish: (Bitmap?) -> Unit)
    fun setVerticalClipping(clippingHeight: Int) = Unit
    fun setDynamicToolbarMaxHeight(height: Int) = Unit
    var selectionActionDelegate: Any?
}

/** Engine settings kept in memory; engines read them when they create or update sessions. */
open class Settings {
    /**
     * Every setting here stores a plain value with a default, so reading or writing one never
     * fails. In the library, the base Settings class throws UnsupportedSettingException for any
     * setting the engine does not support, and DefaultSettings is the class that holds values.
     */
    open var javascriptEnabled: Boolean = true
    open var domStorageEnabled: Boolean = true
    open var webFontsEnabled: Boolean = true
    open var automaticFontSizeAdjustment: Boolean = true
    open var mediaPlaybackRequiresUserGesture: Boolean = true
    open var javaScriptCanOpenWindowsAutomatically: Boolean = false
    open var displayZoomControls: Boolean = false
    open var loadWithOverviewMode: Boolean = false
    open var useWideViewPort: Boolean? = null
    open var supportMultipleWindows: Boolean = false
    open var allowFileAccess: Boolean = true
    open var allowContentAccess: Boolean = true
    open var verticalScrollBarEnabled: Boolean = true
    open var horizontalScrollBarEnabled: Boolean = true
    open var remoteDebuggingEnabled: Boolean = false
    open var userAgentString: String? = null
    open var preferredColorScheme: PreferredColorScheme = PreferredColorScheme.System
    /** The page text size (1 is 100%); a change reaches the engine's open sessions. */
    open var fontSizeFactor: Float? = null
        set(value) { field = value; onFontSizeFactorChange?.invoke() }
    internal var onFontSizeFactorChange: (() -> Unit)? = null
    open var forceUserScalableContent: Boolean = false
    open var historyTrackingDelegate: mozilla.components.concept.engine.history.HistoryTrackingDelegate? = null
}

sealed class HitResult(open val src: String) {
    data class UNKNOWN(override val src: String) : HitResult(src)
    data class IMAGE(override val src: String, val title: String? = null) : HitResult(src)
    data class IMAGE_SRC(override val src: String, val uri: String) : HitResult(src)
    data class VIDEO(override val src: String, val title: String? = null) : HitResult(src)
    data class AUDIO(override val src: String, val title: String? = null) : HitResult(src)
    data class PHONE(override val src: String) : HitResult(src)
    data class EMAIL(override val src: String) : HitResult(src)
    data class GEO(override val src: String) : HitResult(src)
}
