// Stand-in for Mozilla Android Components browser-session-storage (mozilla.components.browser.session.storage):
// SessionStorage saving the open tabs to a JSON file and restoring them, and AutoSave that saves
// periodically, when going to the background and when tabs change.
package mozilla.components.browser.session.storage

import android.os.Handler
import android.os.Looper
import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import mozilla.components.browser.state.state.BrowserState
import mozilla.components.browser.state.state.ContentState
import mozilla.components.browser.state.state.TabSessionState
import mozilla.components.browser.state.store.BrowserStore
import mozilla.components.concept.engine.Engine
import mozilla.components.lib.state.ext.flow
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.util.concurrent.TimeUnit

data class RecoverableBrowserState(val tabs: List<TabSessionState>, val selectedTabId: String?)

/**
 * The engine argument is ignored, so no tab's engine session state is saved or restored here. The
 * library's SessionStorage uses the engine to read and write each tab's engine session state.
 */
class SessionStorage(private val context: Context, @Suppress("UNUSED_PARAMETER") engine: Engine? = null) {
    private val file get() = File(context.filesDir, "mozilla_components_session_storage.json")

    @Synchronized
    fun save(state: BrowserState): Boolean {
        val tabs = JSONArray()
        state.tabs.filter { !it.content.private }.forEach { tab ->
            tabs.put(JSONObject().apply {
                put("id", tab.id); put("url", tab.content.url); put("title", tab.content.title)
                put("searchTerms", tab.content.searchTerms); put("parentId", tab.parentId ?: JSONObject.NULL)
                put("contextId", tab.contextId ?: JSONObject.NULL); put("lastAccess", tab.lastAccess); put("createdAt", tab.createdAt)
            })
        }
        val root = JSONObject().put("version", 1).put("tabs", tabs)
            .put("selectedTabId", state.selectedTabId?.takeIf { id -> state.tabs.any { it.id == id && !it.content.private } } ?: JSONObject.NULL)
        // The file is rewritten in place, and any failure only turns into false. The library's
        // SessionStorage writes through an AtomicFile, so a failed write leaves the previous file
        // as it was.
        return runCatching { file.writeText(root.toString()) }.isSuccess
    }

    @Synchronized
    fun restore(predicate: (TabSessionState) -> Boolean = { true }): RecoverableBrowserState? {
        if (!file.exists()) return null
        val root = runCatching { JSONObject(file.readText()) }.getOrNull() ?: return null
        val array = root.optJSONArray("tabs") ?: return null
        val tabs = (0 until array.length()).map { i ->
            val o = array.getJSONObject(i)
            TabSessionState(
                id = o.getString("id"),
                content = ContentState(url = o.getString("url"), title = o.optString("title"), searchTerms = o.optString("searchTerms")),
                parentId = if (o.isNull("parentId")) null else o.getString("parentId"),
                contextId = if (o.isNull("contextId")) null else o.getString("contextId"),
                lastAccess = o.optLong("lastAccess"),
                createdAt = o.optLong("createdAt"),
                source = mozilla.components.browser.state.state.SessionState.Source.RESTORED,
                restored = true,
            )
        }.filter(predicate)
        val selected = if (root.isNull("selectedTabId")) null else root.getString("selectedTabId")
        return RecoverableBrowserState(tabs, selected?.takeIf { id -> tabs.any { it.id == id } })
    }

    @Synchronized
    fun clear() { file.delete() }
}

class AutoSave(
    private val store: BrowserStore,
    private val sessionStorage: SessionStorage,
    private val minimumIntervalMs: Long,
) {
    private var lastSave = 0L
    private var pending: Job? = null
    private val scope = MainScope()

    fun periodicallyInForeground(
        interval: Long = 300,
        unit: TimeUnit = TimeUnit.SECONDS,
        lifecycle: Lifecycle = ProcessLifecycleOwner.get().lifecycle,
    ): AutoSave {
        var job: Job? = null
        val observer = object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                job = scope.launch {
                    while (isActive) { delay(unit.toMillis(interval)); triggerSave() }
                }
            }
            override fun onStop(owner: LifecycleOwner) { job?.cancel() }
        }
        return observeOnMain(lifecycle, observer)
    }

    fun whenGoingToBackground(lifecycle: Lifecycle = ProcessLifecycleOwner.get().lifecycle): AutoSave =
        observeOnMain(lifecycle, object : DefaultLifecycleObserver {
            override fun onStop(owner: LifecycleOwner) { triggerSave(delaySave = false) }
        })

    // Lifecycles take observers on the main thread only; callers may be on a worker.
    private fun observeOnMain(lifecycle: Lifecycle, observer: DefaultLifecycleObserver): AutoSave {
        Handler(Looper.getMainLooper()).post { lifecycle.addObserver(observer) }
        return this
    }

    fun whenSessionsChange(scope: CoroutineScope = this.scope): AutoSave {
        scope.launch {
            store.flow().map { s -> s.selectedTabId to s.tabs.map { it.id to it.content.url } }.distinctUntilChanged().collect { triggerSave() }
        }
        return this
    }

    @Synchronized
    fun triggerSave(delaySave: Boolean = true): Job {
        pending?.takeIf { it.isActive && delaySave }?.let { return it }
        val wait = if (delaySave) (minimumIntervalMs - (System.currentTimeMillis() - lastSave)).coerceAtLeast(0) else 0
        return scope.launch(Dispatchers.IO) {
            if (wait > 0) delay(wait)
            sessionStorage.save(store.state)
            lastSave = System.currentTimeMillis()
        }.also { pending = it }
    }
}
