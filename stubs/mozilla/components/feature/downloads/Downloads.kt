// Stand-in for Mozilla Android Components feature-downloads (mozilla.components.feature.downloads):
// DownloadsUseCases, DownloadManager/FetchDownloadManager, DownloadsFeature that starts a tab's
// pending download (after the app's own first-party dialog, when one is given), and
// AbstractFetchDownloadService that fetches downloads into files, reports progress and status
// to the BrowserStore and shows each download's notification (foreground while it runs).
package mozilla.components.feature.downloads

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import app.compat.ForegroundApiHelper
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.IBinder
import android.webkit.MimeTypeMap
import androidx.core.content.ContextCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import androidx.core.content.FileProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import mozilla.components.browser.state.action.ContentAction
import mozilla.components.browser.state.action.DownloadAction
import mozilla.components.browser.state.selector.findTabOrCustomTabOrSelectedTab
import mozilla.components.browser.state.state.SessionState
import mozilla.components.browser.state.state.content.DownloadState
import mozilla.components.browser.state.store.BrowserStore
import mozilla.components.concept.fetch.Client
import mozilla.components.concept.fetch.MutableHeaders
import mozilla.components.concept.fetch.Request
import mozilla.components.feature.downloads.ui.DownloaderApp
import mozilla.components.lib.state.ext.flowScoped
import mozilla.components.support.base.feature.LifecycleAwareFeature
import mozilla.components.support.base.feature.OnNeedToRequestPermissions
import mozilla.components.support.base.feature.PermissionsFeature
import mozilla.components.support.ktx.kotlinx.coroutines.flow.ifChanged
import java.io.File
import java.io.FileOutputStream
import kotlin.reflect.KClass

class DownloadsUseCases(store: BrowserStore) {
    class ConsumeDownloadUseCase(private val store: BrowserStore) {
        operator fun invoke(tabId: String, downloadId: String) { store.dispatch(ContentAction.ConsumeDownloadAction(tabId, downloadId)) }

        /** [invoke] under the minified name the app's Java calls. */
        fun a(tabId: String, downloadId: String) = invoke(tabId, downloadId)
    }
    class RemoveDownloadUseCase(private val store: BrowserStore) {
        operator fun invoke(downloadId: String) {
            // Kept for a cancel that the service gets after the row left the store: its file goes too.
            store.state.downloads[downloadId]?.let { AbstractFetchDownloadService.removed[downloadId] = it }
            store.dispatch(DownloadAction.RemoveDownloadAction(downloadId))
        }
    }
    class RemoveAllDownloadsUseCase(private val store: BrowserStore) {
        operator fun invoke() { store.dispatch(DownloadAction.RemoveAllDownloadsAction) }
    }
    val consumeDownload = ConsumeDownloadUseCase(store)
    val removeDownload = RemoveDownloadUseCase(store)
    val removeAllDownloads = RemoveAllDownloadsUseCase(store)

    /** [consumeDownload] under the minified field name the app's Java reads. */
    @JvmField val b = consumeDownload
}

typealias OnDownloadStopped = (DownloadState, Long, DownloadState.Status) -> Unit

interface DownloadManager {
    val permissions: Array<String>
    var onDownloadStopped: OnDownloadStopped
    fun download(download: DownloadState, cookie: String = ""): String?
    fun tryAgain(downloadId: String)
    fun unregisterListeners() = Unit
}

/** Adds downloads to the store and hands them to [service], which fetches them. */
class FetchDownloadManager<T : AbstractFetchDownloadService>(
    private val applicationContext: Context,
    private val store: BrowserStore,
    private val service: KClass<T>,
    override var onDownloadStopped: OnDownloadStopped = { _, _, _ -> },
) : DownloadManager {
    override val permissions: Array<String>
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) emptyArray() else arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)

    override fun download(download: DownloadState, cookie: String): String? {
        if (!download.url.startsWith("http") && !download.url.startsWith("data:")) return null
        store.dispatch(DownloadAction.AddDownloadAction(withFreeName(download)))
        start(download.id, null)
        return download.id
    }

    /** [download] under a name no file in its folder and no other download has yet. */
    private fun withFreeName(download: DownloadState) = withFreeName(download, store.state.downloads.values.map { it.filePath })

    override fun tryAgain(downloadId: String) = start(downloadId, AbstractFetchDownloadService.ACTION_TRY_AGAIN)

    private fun start(id: String, action: String?) {
        val intent = Intent(applicationContext, service.java).putExtra(AbstractFetchDownloadService.EXTRA_DOWNLOAD_ID, id)
        action?.let { intent.action = it }
        applicationContext.startService(intent)
    }
}

/** What the app's own first-party download dialog is given: the file's name, its size and the two answers. */
@JvmInline value class Filename(val value: String)
@JvmInline value class ContentSize(val value: Long)
@JvmInline value class PositiveActionCallback(val value: () -> Unit)
@JvmInline value class NegativeActionCallback(val value: () -> Unit)

class DownloadsFeature(
    private val applicationContext: Context,
    private val store: BrowserStore,
    val useCases: DownloadsUseCases,
    override var onNeedToRequestPermissions: OnNeedToRequestPermissions = { },
    onDownloadStopped: OnDownloadStopped = { _, _, _ -> },
    private val downloadManager: DownloadManager,
    private val tabId: String? = null,
    private val shouldForwardToThirdParties: () -> Boolean = { false },
    private val customFirstPartyDownloadDialog:
        ((Filename, ContentSize, PositiveActionCallback, NegativeActionCallback) -> Unit)? = null,
) : LifecycleAwareFeature, PermissionsFeature {
    private var scope: CoroutineScope? = null
    private var pending: Pair<String, DownloadState>? = null

    init { downloadManager.onDownloadStopped = onDownloadStopped }

    override fun start() {
        scope = store.flowScoped { flow ->
            flow.map { it.findTabOrCustomTabOrSelectedTab(tabId) }
                .ifChanged { it?.content?.download }
                .collect { tab -> tab?.content?.download?.let { processDownload(tab, it) } }
        }
    }

    override fun stop() { scope?.cancel(); downloadManager.unregisterListeners() }

    private fun hasPermissions() = downloadManager.permissions.all {
        ContextCompat.checkSelfPermission(applicationContext, it) == PackageManager.PERMISSION_GRANTED
    }

    internal fun processDownload(tab: SessionState, download: DownloadState): Boolean {
        if (!hasPermissions()) {
            pending = tab.id to download
            onNeedToRequestPermissions(downloadManager.permissions)
            return false
        }
        if (shouldForwardToThirdParties()) {
            val apps = downloaderApps(download)
            if (apps.isNotEmpty()) { onDownloaderAppSelected(apps.first(), tab, download); return true }
        }
        // With the app's own dialog the download starts only once the user accepts it.
        customFirstPartyDownloadDialog?.let { dialog ->
            dialog(
                Filename(download.fileName.orEmpty()),
                ContentSize(download.contentLength ?: 0),
                PositiveActionCallback { startDownload(download); useCases.consumeDownload(tab.id, download.id) },
                NegativeActionCallback { useCases.consumeDownload(tab.id, download.id) },
            )
            return false
        }
        val started = startDownload(download)
        useCases.consumeDownload(tab.id, download.id)
        return started
    }

    fun startDownload(download: DownloadState): Boolean = downloadManager.download(download) != null

    fun tryAgain(id: String) = downloadManager.tryAgain(id)

    /** Apps other than this one that can open the download's URL. */
    fun downloaderApps(download: DownloadState): List<DownloaderApp> {
        val intent = Intent(Intent.ACTION_VIEW).setDataAndTypeAndNormalize(Uri.parse(download.url), download.contentType ?: "*/*")
        val pm = applicationContext.packageManager
        return pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
            .filter { it.activityInfo.packageName != applicationContext.packageName }
            .map { DownloaderApp(it.loadLabel(pm).toString(), it, it.activityInfo.packageName, it.activityInfo.name, download.url, download.contentType) }
    }

    /** Downloads with this app when [app] is this app, otherwise hands the URL to [app]. */
    fun onDownloaderAppSelected(app: DownloaderApp, tab: SessionState, download: DownloadState) {
        if (app.packageName == applicationContext.packageName) {
            startDownload(download)
        } else {
            val intent = Intent(Intent.ACTION_VIEW).setDataAndTypeAndNormalize(Uri.parse(download.url), download.contentType ?: "*/*")
                .setClassName(app.packageName, app.activityName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try { applicationContext.startActivity(intent) } catch (e: ActivityNotFoundException) { startDownload(download) }
        }
        useCases.consumeDownload(tab.id, download.id)
    }

    /** [useCases] under the minified field name the app's Java reads. */
    @JvmField val c: DownloadsUseCases = useCases

    /** [startDownload] under the minified name the app's Java calls (after renaming the file). */
    fun i(download: DownloadState) = startDownload(download)

    /** [onDownloaderAppSelected] under the minified name the app's Java calls. */
    fun f(app: DownloaderApp, tab: SessionState, download: DownloadState) = onDownloaderAppSelected(app, tab, download)

    override fun onPermissionsResult(permissions: Array<String>, grantResults: IntArray) {
        val (tabId, download) = pending ?: return
        pending = null
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            store.state.findTabOrCustomTabOrSelectedTab(tabId)?.let { processDownload(it, download) }
        } else {
            useCases.consumeDownload(tabId, download.id)
        }
    }
}

abstract class AbstractFetchDownloadService : Service() {
    abstract val store: BrowserStore
    abstract val httpClient: Client

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val jobs = java.util.concurrent.ConcurrentHashMap<String, Job>()

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val id = intent.getStringExtra("downloadId") ?: return
            handle(intent.action, id)
        }
    }

    override fun onCreate() {
        super.onCreate()
        val filter = IntentFilter().apply { listOf(ACTION_PAUSE, ACTION_RESUME, ACTION_CANCEL, ACTION_TRY_AGAIN, ACTION_DISMISS).forEach(::addAction) }
        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val id = intent?.getStringExtra(EXTRA_DOWNLOAD_ID) ?: return START_REDELIVER_INTENT
        handle(intent.action, id)
        return START_REDELIVER_INTENT
    }

    private fun handle(action: String?, id: String) {
        // A running job whose row left the store (browsing data deleted) still takes its notification's
        // commands, and so does such a download once paused.
        val download = store.state.downloads[id] ?: synchronized(e) { e[id]?.b }
            ?: removed.remove(id)?.takeIf { action == ACTION_CANCEL || action == ACTION_RESUME } ?: return
        when (action) {
            ACTION_PAUSE -> {
                jobs.remove(id)?.cancel()
                if (id !in store.state.downloads) removed[id] = download.copy(status = DownloadState.Status.PAUSED)
                update(download.copy(status = DownloadState.Status.PAUSED))
            }
            ACTION_CANCEL -> {
                jobs.remove(id)?.cancel()
                File(download.filePath).delete()
                update(download.copy(status = DownloadState.Status.CANCELLED))
            }
            ACTION_DISMISS -> store.dispatch(DownloadAction.DismissDownloadNotificationAction(id))
            ACTION_OPEN -> openFile(applicationContext, download.fileName, download.filePath, download.contentType)
            // A finished download fetched again starts over: asked from its end, a server answers 416.
            ACTION_RESUME, ACTION_TRY_AGAIN -> startDownloadJob(download.copy(status = DownloadState.Status.DOWNLOADING,
                currentBytesCopied = if (download.status == DownloadState.Status.COMPLETED) 0L else download.currentBytesCopied))
            else -> if (jobs[id]?.isActive != true) startDownloadJob(download.copy(status = DownloadState.Status.DOWNLOADING))
        }
    }

    private fun update(download: DownloadState) {
        synchronized(e) { e[download.id]?.b = download }
        store.dispatch(DownloadAction.UpdateDownloadAction(download))
        showNotification(download)
    }

    /** What a tap on a download's notification opens while it is not finished; none unless the app gives one. */
    protected open val notificationContentIntent: PendingIntent? get() = null

    /** [action] for download [id], sent back to this service. */
    private fun command(action: String, id: String): PendingIntent = PendingIntent.getService(
        this, (action + id).hashCode(), Intent(this, javaClass).setAction(action).putExtra(EXTRA_DOWNLOAD_ID, id),
        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
    )

    /**
     * [download]'s notification: while it runs (in the foreground) with pause and cancel, paused
     * with resume and cancel, finished with open, failed with try again; a cancelled one has none.
     */
    @Synchronized
    private fun showNotification(download: DownloadState) {
        val manager = getSystemService(NotificationManager::class.java)
        val id = download.id.hashCode()
        val status = download.status
        if (status == DownloadState.Status.DOWNLOADING) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, "Downloads", NotificationManager.IMPORTANCE_LOW))
            }
        } else {
            ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_DETACH)
        }
        if (status == DownloadState.Status.CANCELLED) return manager.cancel(id)
        val length = download.contentLength ?: 0L
        val builder = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(if (status == DownloadState.Status.COMPLETED) android.R.drawable.stat_sys_download_done else android.R.drawable.stat_sys_download)
            .setContentTitle(download.fileName)
            .setOnlyAlertOnce(true)
            .setContentIntent(notificationContentIntent)
            .setDeleteIntent(command(ACTION_DISMISS, download.id))
        when (status) {
            DownloadState.Status.DOWNLOADING -> builder.setOngoing(true).setContentText("Downloading")
                .setProgress(100, if (length > 0) (download.currentBytesCopied * 100 / length).toInt() else 0, length <= 0)
                .addAction(0, "Pause", command(ACTION_PAUSE, download.id)).addAction(0, "Cancel", command(ACTION_CANCEL, download.id))
            DownloadState.Status.PAUSED -> builder.setContentText("Paused")
                .addAction(0, "Resume", command(ACTION_RESUME, download.id)).addAction(0, "Cancel", command(ACTION_CANCEL, download.id))
            DownloadState.Status.COMPLETED -> {
                // The file's viewer is started by the notification itself: Android 12 and later
                // start no activity from a service that a notification's tap started (a trampoline).
                val open = PendingIntent.getActivity(this, (ACTION_OPEN + download.id).hashCode(),
                    openIntent(applicationContext, download.filePath, download.contentType),
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                builder.setAutoCancel(true).setContentText("Download complete").setContentIntent(open).addAction(0, "Open", open)
            }
            DownloadState.Status.FAILED -> builder.setContentText("Download failed").addAction(0, "Try again", command(ACTION_TRY_AGAIN, download.id))
            else -> return
        }
        if (status != DownloadState.Status.DOWNLOADING) return manager.notify(id, builder.build())
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ForegroundApiHelper.startForegroundWithType(this, id, builder.build())
        else startForeground(id, builder.build())
    }

    /** Reports [download]'s new state (minified name `q`, which the app's Java calls). */
    fun q(download: DownloadState) = update(download)

    /** A running download job: its latest download state in [b] (minified names the app's Java uses). */
    class b_2(@JvmField var b: DownloadState)

    @Synchronized
    private fun startDownloadJob(start: DownloadState) {
        jobs[start.id]?.cancel()
        val entry = b_2(start)
        synchronized(e) { e[start.id] = entry }
        update(start)
        jobs[start.id] = scope.launch {
            var download = start
            try {
                val name = download.fileName ?: Uri.parse(download.url).lastPathSegment ?: "download"
                File(download.directoryPath).mkdirs()
                download = download.copy(fileName = name)
                var file = File(download.filePath)
                val resumeFrom = if (file.exists() && download.currentBytesCopied > 0) file.length() else 0L
                val headers = MutableHeaders()
                download.userAgent?.let { headers.set("User-Agent", it) }
                download.referrerUrl?.let { headers.set("Referer", it) }
                if (resumeFrom > 0) headers.set("Range", "bytes=$resumeFrom-")
                httpClient.fetch(Request(download.url, headers = headers, private = download.private)).use { response ->
                    if (response.status !in 200..299) throw java.io.IOException("HTTP ${response.status}")
                    val append = resumeFrom > 0 && response.status == 206
                    var copied = if (append) resumeFrom else 0L
                    val length = response.headers["Content-Length"]?.toLongOrNull()?.let { it + copied } ?: download.contentLength
                    download = download.copy(contentLength = length, contentType = download.contentType ?: response.headers["Content-Type"])
                    // A name guessed without an extension of its own (Android's ".bin") takes the served type's, in a free name.
                    val served = download.contentType?.let { MimeTypeMap.getSingleton().getExtensionFromMimeType(Intent.normalizeMimeType(it)) }
                    if (!append && name.endsWith(".bin") && served != null && served != "bin") {
                        download = withFreeName(download.copy(fileName = name.removeSuffix(".bin") + ".$served"))
                        file = File(download.filePath)
                    }
                    ensureActive()
                    response.body.useStream { input ->
                        FileOutputStream(file, append).use { out ->
                            val buffer = ByteArray(8192)
                            var lastReport = 0L
                            while (isActive) {
                                val n = input.read(buffer)
                                if (n < 0 || !isActive) break
                                out.write(buffer, 0, n)
                                copied += n
                                // A pause or cancel that came while this piece was on its way has the last word.
                                if (isActive && System.currentTimeMillis() - lastReport > 500) {
                                    lastReport = System.currentTimeMillis()
                                    update(download.copy(currentBytesCopied = copied))
                                }
                            }
                        }
                    }
                    if (isActive && length != null && copied < length) throw java.io.IOException("closed after $copied of $length bytes")
                    if (isActive) update(download.copy(contentLength = length ?: copied, currentBytesCopied = copied, status = DownloadState.Status.COMPLETED))
                }
            } catch (e: Exception) {
                if (isActive) update(download.copy(status = DownloadState.Status.FAILED))
            } finally {
                jobs.remove(start.id, coroutineContext[Job])
                synchronized(e) { e.remove(start.id, entry) }
                if (jobs.isEmpty()) stopSelf()
            }
        }
    }

    override fun onDestroy() {
        runCatching { unregisterReceiver(receiver) }
        scope.cancel()
        super.onDestroy()
    }

    companion object {
        const val ACTION_OPEN = "mozilla.components.feature.downloads.OPEN"
        const val ACTION_PAUSE = "mozilla.components.feature.downloads.PAUSE"
        const val ACTION_RESUME = "mozilla.components.feature.downloads.RESUME"
        const val ACTION_CANCEL = "mozilla.components.feature.downloads.CANCEL"
        const val ACTION_DISMISS = "mozilla.components.feature.downloads.DISMISS"
        const val ACTION_TRY_AGAIN = "mozilla.components.feature.downloads.TRY_AGAIN"
        const val EXTRA_DOWNLOAD_STATUS = "mozilla.components.feature.downloads.extras.DOWNLOAD_STATUS"
        const val EXTRA_DOWNLOAD_ID = "extra_download_id"
        private const val CHANNEL_ID = "mozac_downloads_channel"

        /** Downloads removed from the store that a cancel may still name (see [DownloadsUseCases.RemoveDownloadUseCase]). */
        internal val removed = java.util.concurrent.ConcurrentHashMap<String, DownloadState>()

        /** The running download jobs by download id (minified name `e`, which the app's Java reads). */
        @JvmField val e = LinkedHashMap<String, b_2>()

        /** Opens the downloaded file with a matching app; false when none can open it. */
        @JvmStatic fun openFile(applicationContext: Context, downloadFileName: String?, downloadFilePath: String, downloadContentType: String?): Boolean {
            val intent = openIntent(applicationContext, downloadFilePath, downloadContentType)
            return try { applicationContext.startActivity(intent); true } catch (e: ActivityNotFoundException) { false }
        }

        /** The intent that shows the downloaded file in a matching app. */
        internal fun openIntent(applicationContext: Context, downloadFilePath: String, downloadContentType: String?): Intent {
            val file = File(downloadFilePath)
            val uri = FileProvider.getUriForFile(applicationContext, applicationContext.packageName + ".fileprovider", file)
            // The bare type (a served one may carry parameters) finds the apps that open it.
            val type = downloadContentType?.let { Intent.normalizeMimeType(it) }?.takeIf { it.isNotEmpty() && it != "application/octet-stream" }
                ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension) ?: "*/*"
            return Intent(Intent.ACTION_VIEW).setDataAndType(uri, type)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
    }
}

/** [download] under a name no file in its folder and no path in [taken] has yet: "name(1).ext", "name(2).ext", ... */
internal fun withFreeName(download: DownloadState, taken: Collection<String> = emptyList()): DownloadState {
    val name = download.fileName ?: return download
    var free = download
    var n = 0
    while (File(free.filePath).exists() || free.filePath in taken) {
        n++
        free = download.copy(fileName = if ('.' in name) name.substringBeforeLast('.') + "($n)." + name.substringAfterLast('.') else "$name($n)")
    }
    return free
}
