// Stand-in for Mozilla Android Components feature-sitepermissions (mozilla.components.feature.sitepermissions):
// SitePermissionsRules, SitePermissionsStorage kept in SQLite, and SitePermissionsFeature that
// answers a tab's permission requests from saved choices, the rules, or by asking the user.
package mozilla.components.feature.sitepermissions

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.net.Uri
import android.widget.CheckBox
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mozilla.components.browser.state.action.ContentAction
import mozilla.components.browser.state.selector.findTabOrCustomTabOrSelectedTab
import mozilla.components.browser.state.state.ContentState
import mozilla.components.browser.state.store.BrowserStore
import mozilla.components.concept.engine.permission.Permission
import mozilla.components.concept.engine.permission.PermissionRequest
import mozilla.components.concept.engine.permission.SitePermissions
import mozilla.components.concept.engine.permission.SitePermissions.Status
import mozilla.components.lib.state.ext.flowScoped
import mozilla.components.support.base.feature.LifecycleAwareFeature
import mozilla.components.support.base.feature.OnNeedToRequestPermissions
import mozilla.components.support.base.feature.PermissionsFeature
import mozilla.components.support.ktx.kotlinx.coroutines.flow.ifChanged

data class SitePermissionsRules(
    val camera: Action = Action.ASK_TO_ALLOW,
    val location: Action = Action.ASK_TO_ALLOW,
    val notification: Action = Action.ASK_TO_ALLOW,
    val microphone: Action = Action.ASK_TO_ALLOW,
    val autoplayAudible: AutoplayAction = AutoplayAction.BLOCKED,
    val autoplayInaudible: AutoplayAction = AutoplayAction.ALLOWED,
    val persistentStorage: Action = Action.ASK_TO_ALLOW,
    val mediaKeySystemAccess: Action = Action.ASK_TO_ALLOW,
) {
    enum class Action {
        BLOCKED, ASK_TO_ALLOW, ALLOWED;
        fun toStatus() = when (this) { BLOCKED -> Status.BLOCKED; ASK_TO_ALLOW -> Status.NO_DECISION; ALLOWED -> Status.ALLOWED }
    }
    enum class AutoplayAction {
        ALLOWED, BLOCKED;
        fun toAutoplayStatus() = if (this == ALLOWED) SitePermissions.AutoplayStatus.ALLOWED else SitePermissions.AutoplayStatus.BLOCKED
    }

    fun getActionFrom(permission: Permission): Action = when (permission) {
        is Permission.ContentGeoLocation -> location
        is Permission.ContentNotification -> notification
        is Permission.ContentAudioCapture -> microphone
        is Permission.ContentVideoCapture -> camera
        is Permission.ContentProtectedMediaId -> mediaKeySystemAccess
        is Permission.ContentAutoPlayAudible -> if (autoplayAudible == AutoplayAction.ALLOWED) Action.ALLOWED else Action.BLOCKED
        is Permission.ContentAutoPlayInaudible -> if (autoplayInaudible == AutoplayAction.ALLOWED) Action.ALLOWED else Action.BLOCKED
        is Permission.Generic -> persistentStorage
    }

    fun toSitePermissions(origin: String, savedAt: Long = System.currentTimeMillis()) = SitePermissions(
        origin = origin, location = location.toStatus(), notification = notification.toStatus(), microphone = microphone.toStatus(),
        camera = camera.toStatus(), autoplayAudible = autoplayAudible.toAutoplayStatus(), autoplayInaudible = autoplayInaudible.toAutoplayStatus(),
        localStorage = persistentStorage.toStatus(), mediaKeySystemAccess = mediaKeySystemAccess.toStatus(), savedAt = savedAt,
    )
}

interface SitePermissionsStorage {
    suspend fun save(sitePermissions: SitePermissions, request: PermissionRequest? = null, private: Boolean = false)
    suspend fun update(sitePermissions: SitePermissions, private: Boolean = false)
    suspend fun findSitePermissionsBy(origin: String, includeTemporary: Boolean = false, private: Boolean = false): SitePermissions?
    suspend fun getSitePermissionsPaged(): List<SitePermissions>
    suspend fun all(): List<SitePermissions>
    suspend fun remove(sitePermissions: SitePermissions, private: Boolean = false)
    suspend fun removeAll()
}

class OnDiskSitePermissionsStorage(context: Context) : SitePermissionsStorage {
    /**
     * Rows are kept in a plain SQLite table at schema version 1, and its upgrade step does
     * nothing, whereas the library's storage keeps them in a Room database with its own
     * migrations.
     */
    private val helper = object : SQLiteOpenHelper(context, "site_permissions_database", null, 1) {
        override fun onCreate(db: SQLiteDatabase) {
            db.execSQL("CREATE TABLE site_permissions (origin TEXT PRIMARY KEY, location INTEGER, notification INTEGER, microphone INTEGER, camera INTEGER, bluetooth INTEGER, local_storage INTEGER, autoplay_audible INTEGER, autoplay_inaudible INTEGER, media_key_system_access INTEGER, saved_at INTEGER)")
        }
        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
    }
    private val temporary = java.util.concurrent.ConcurrentHashMap<String, SitePermissions>()

    private fun values(p: SitePermissions) = ContentValues().apply {
        put("origin", p.origin); put("location", p.location.id); put("notification", p.notification.id)
        put("microphone", p.microphone.id); put("camera", p.camera.id); put("bluetooth", p.bluetooth.id)
        put("local_storage", p.localStorage.id); put("autoplay_audible", p.autoplayAudible.id)
        put("autoplay_inaudible", p.autoplayInaudible.id); put("media_key_system_access", p.mediaKeySystemAccess.id); put("saved_at", p.savedAt)
    }

    private fun status(id: Int) = Status.values().first { it.id == id }
    private fun autoplay(id: Int) = SitePermissions.AutoplayStatus.values().first { it.id == id }

    private fun query(where: String?, args: Array<String>?): List<SitePermissions> =
        helper.readableDatabase.query("site_permissions", null, where, args, null, null, "saved_at DESC").use { c ->
            generateSequence { if (c.moveToNext()) c else null }.map {
                SitePermissions(
                    origin = it.getString(0), location = status(it.getInt(1)), notification = status(it.getInt(2)),
                    microphone = status(it.getInt(3)), camera = status(it.getInt(4)), bluetooth = status(it.getInt(5)),
                    localStorage = status(it.getInt(6)), autoplayAudible = autoplay(it.getInt(7)),
                    autoplayInaudible = autoplay(it.getInt(8)), mediaKeySystemAccess = status(it.getInt(9)), savedAt = it.getLong(10),
                )
            }.toList()
        }

    override suspend fun save(sitePermissions: SitePermissions, request: PermissionRequest?, private: Boolean) {
        if (private) temporary[sitePermissions.origin] = sitePermissions
        else helper.writableDatabase.insertWithOnConflict("site_permissions", null, values(sitePermissions), SQLiteDatabase.CONFLICT_REPLACE)
    }

    override suspend fun update(sitePermissions: SitePermissions, private: Boolean) = save(sitePermissions, null, private)

    override suspend fun findSitePermissionsBy(origin: String, includeTemporary: Boolean, private: Boolean): SitePermissions? =
        (if (includeTemporary || private) temporary[origin] else null) ?: if (private) null else query("origin = ?", arrayOf(origin)).firstOrNull()

    /**
     * This paged query returns every saved row as one list, newest first, whereas the library's
     * storage returns a paging DataSource.Factory of SitePermissions.
     */
    override suspend fun getSitePermissionsPaged() = all()
    override suspend fun all() = query(null, null)

    override suspend fun remove(sitePermissions: SitePermissions, private: Boolean) {
        temporary.remove(sitePermissions.origin)
        if (!private) helper.writableDatabase.delete("site_permissions", "origin = ?", arrayOf(sitePermissions.origin))
    }

    override suspend fun removeAll() { temporary.clear(); helper.writableDatabase.delete("site_permissions", null, null) }
}

/**
 * This feature takes no FragmentManager and asks the user through a plain AlertDialog built in
 * ask(), whereas the library's feature takes a FragmentManager and shows its prompts as a
 * SitePermissionsDialogFragment.
 */
class SitePermissionsFeature(
    private val context: Context,
    var sessionId: String? = null,
    private val storage: SitePermissionsStorage = OnDiskSitePermissionsStorage(context),
    var sitePermissionsRules: SitePermissionsRules? = null,
    override val onNeedToRequestPermissions: OnNeedToRequestPermissions,
    val store: BrowserStore,
) : LifecycleAwareFeature, PermissionsFeature {
    private var scope: CoroutineScope? = null
    private val uiScope = CoroutineScope(Dispatchers.Main)
    private var pendingAndroid: Pair<String, PermissionRequest>? = null
    private val handled = java.util.Collections.newSetFromMap(java.util.WeakHashMap<PermissionRequest, Boolean>())

    override fun start() {
        // Only the tab's content permission requests are watched here, whereas the library's
        // feature also watches the tab's app permission requests.
        scope = store.flowScoped { flow ->
            flow.map { it.findTabOrCustomTabOrSelectedTab(sessionId) }
                .ifChanged { it?.content?.permissionRequestsList }
                .collect { tab ->
                    tab?.content?.permissionRequestsList?.filter { handled.add(it) }?.forEach { onContentPermissionRequested(tab.id, tab.content.url, tab.content.private, it) }
                }
        }
    }

    override fun stop() { scope?.cancel() }

    private fun androidPermissionsFor(request: PermissionRequest) = request.permissions.flatMap { androidPermissionsFor(it) }.toTypedArray()

    private fun androidPermissionsFor(permission: Permission): List<String> = when (permission) {
        is Permission.ContentVideoCapture -> listOf(Manifest.permission.CAMERA)
        is Permission.ContentAudioCapture -> listOf(Manifest.permission.RECORD_AUDIO)
        is Permission.ContentGeoLocation -> listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        else -> emptyList()
    }

    private fun statusOf(p: SitePermissions, permission: Permission): Status = when (permission) {
        is Permission.ContentGeoLocation -> p.location
        is Permission.ContentNotification -> p.notification
        is Permission.ContentAudioCapture -> p.microphone
        is Permission.ContentVideoCapture -> p.camera
        is Permission.ContentProtectedMediaId -> p.mediaKeySystemAccess
        is Permission.ContentAutoPlayAudible -> p.autoplayAudible.toStatus()
        is Permission.ContentAutoPlayInaudible -> p.autoplayInaudible.toStatus()
        is Permission.Generic -> p.localStorage
    }

    private fun withStatus(p: SitePermissions, permission: Permission, status: Status): SitePermissions = when (permission) {
        is Permission.ContentGeoLocation -> p.copy(location = status)
        is Permission.ContentNotification -> p.copy(notification = status)
        is Permission.ContentAudioCapture -> p.copy(microphone = status)
        is Permission.ContentVideoCapture -> p.copy(camera = status)
        is Permission.ContentProtectedMediaId -> p.copy(mediaKeySystemAccess = status)
        is Permission.ContentAutoPlayAudible -> p.copy(autoplayAudible = status.toAutoplayStatus())
        is Permission.ContentAutoPlayInaudible -> p.copy(autoplayInaudible = status.toAutoplayStatus())
        is Permission.Generic -> p.copy(localStorage = status)
    }

    private fun onContentPermissionRequested(tabId: String, url: String, private: Boolean, request: PermissionRequest) {
        val origin = Uri.parse(request.uri ?: url).host ?: url
        uiScope.launch {
            val saved = withContext(Dispatchers.IO) { storage.findSitePermissionsBy(origin, private = private) }
            val statuses = request.permissions.map { perm ->
                saved?.let { statusOf(it, perm) }?.takeIf { it != Status.NO_DECISION }
                    ?: sitePermissionsRules?.getActionFrom(perm)?.toStatus() ?: Status.NO_DECISION
            }
            when {
                statuses.all { it == Status.ALLOWED } -> grant(tabId, request)
                statuses.any { it == Status.BLOCKED } -> { request.reject(); consume(tabId, request) }
                else -> ask(tabId, origin, private, request, saved)
            }
        }
    }

    private fun grant(tabId: String, request: PermissionRequest) {
        val needed = androidPermissionsFor(request).filter { ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED }
        if (needed.isNotEmpty()) {
            pendingAndroid = tabId to request
            onNeedToRequestPermissions(needed.toTypedArray())
            return
        }
        request.grant()
        consume(tabId, request)
    }

    private fun ask(tabId: String, origin: String, private: Boolean, request: PermissionRequest, saved: SitePermissions?) {
        // The check box label and the prompt lines from words() are fixed English strings, whereas
        // the library's prompt takes its texts from string resources.
        val remember = CheckBox(context).apply { isChecked = true; text = "Remember decision" }
        fun decide(status: Status) {
            if (remember.isChecked) {
                val base = saved ?: SitePermissions(origin = origin)
                val updated = request.permissions.fold(base) { acc, perm -> withStatus(acc, perm, status) }
                uiScope.launch(Dispatchers.IO) { storage.save(updated, request, private) }
            }
            if (status == Status.ALLOWED) grant(tabId, request) else { request.reject(); consume(tabId, request) }
        }
        AlertDialog.Builder(context)
            .setTitle(origin)
            .setMessage(request.permissions.joinToString("\n") { words(it) })
            .setView(remember)
            .setPositiveButton(android.R.string.ok) { _, _ -> decide(Status.ALLOWED) }
            .setNegativeButton(android.R.string.cancel) { _, _ -> decide(Status.BLOCKED) }
            .setOnCancelListener { request.reject(); consume(tabId, request) }
            .show()
    }

    /** What the page asks for, in the prompt's words. */
    private fun words(permission: Permission) = when (permission) {
        is Permission.ContentVideoCapture -> "Use your camera"
        is Permission.ContentAudioCapture -> "Use your microphone"
        is Permission.ContentGeoLocation -> "Know your location"
        is Permission.ContentNotification -> "Send you notifications"
        else -> permission.desc ?: permission.id.orEmpty()
    }

    private fun consume(tabId: String, request: PermissionRequest) {
        store.dispatch(ContentAction.ConsumePermissionsRequest(tabId, request))
    }

    /** The pending request with [permissionId] in the feature's tab, or null when it is gone. */
    fun findRequestedPermission(permissionId: String): PermissionRequest? =
        store.state.findTabOrCustomTabOrSelectedTab(sessionId)?.content?.permissionRequestsList?.find { it.id == permissionId }

    /** Removes the request from the tab ([optionalSessionId], else the feature's tab). */
    fun consumePermissionRequest(permissionRequest: PermissionRequest, optionalSessionId: String? = null) {
        val tabId = optionalSessionId ?: store.state.findTabOrCustomTabOrSelectedTab(sessionId)?.id ?: return
        consume(tabId, permissionRequest)
    }

    /** Saves [status] for each of the request's permissions as the choice of the site that [contentState] shows. */
    fun storeSitePermissions(contentState: ContentState, request: PermissionRequest, status: Status) {
        val origin = Uri.parse(request.uri ?: contentState.url).host ?: contentState.url
        uiScope.launch(Dispatchers.IO) {
            val base = storage.findSitePermissionsBy(origin, private = contentState.private) ?: SitePermissions(origin = origin)
            storage.save(request.permissions.fold(base) { acc, perm -> withStatus(acc, perm, status) }, request, contentState.private)
        }
    }

    /** Rejects the request; with [shouldStore] the site's choice is saved as blocked. */
    fun onContentPermissionDeny(permissionRequest: PermissionRequest, shouldStore: Boolean) {
        permissionRequest.reject()
        if (!shouldStore) return
        val tab = store.state.findTabOrCustomTabOrSelectedTab(sessionId) ?: return
        val origin = Uri.parse(permissionRequest.uri ?: tab.content.url).host ?: tab.content.url
        uiScope.launch(Dispatchers.IO) {
            val base = storage.findSitePermissionsBy(origin, private = tab.content.private) ?: SitePermissions(origin = origin)
            storage.save(permissionRequest.permissions.fold(base) { acc, perm -> withStatus(acc, perm, Status.BLOCKED) }, permissionRequest, tab.content.private)
        }
    }

    override fun onPermissionsResult(permissions: Array<String>, grantResults: IntArray) {
        val (tabId, request) = pendingAndroid ?: return
        pendingAndroid = null
        // Each thing asked needs one of its Android permissions: the approximate location alone serves a location request.
        val granted = permissions.filterIndexed { i, _ -> grantResults.getOrNull(i) == PackageManager.PERMISSION_GRANTED }.toSet()
        val served = grantResults.isNotEmpty() && request.permissions.all { p ->
            val needed = androidPermissionsFor(p)
            needed.isEmpty() || needed.any { it in granted || ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
        }
        if (served) request.grant() else request.reject()
        consume(tabId, request)
    }
}
