// Stand-in for Mozilla Android Components feature-downloads' DownloadMiddleware (mozilla.components.feature.downloads):
// the store's downloads, private ones aside, are kept in SQLite and put back into the next process's
// store, so the downloads list outlives the process. A download that was still running when its
// process ended comes back failed, to be tried again. The private downloads leave the store with the
// last private tab.
package mozilla.components.feature.downloads

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import mozilla.components.browser.state.action.BrowserAction
import mozilla.components.browser.state.action.DownloadAction
import mozilla.components.browser.state.action.InitAction
import mozilla.components.browser.state.state.BrowserState
import mozilla.components.browser.state.state.content.DownloadState
import mozilla.components.browser.state.state.content.DownloadState.Status
import mozilla.components.browser.state.store.BrowserStore
import mozilla.components.lib.state.Middleware
import mozilla.components.lib.state.MiddlewareContext

class DownloadMiddleware(context: Context) : Middleware<BrowserState, BrowserAction> {
    private val notifications = androidx.core.app.NotificationManagerCompat.from(context.applicationContext)
    private val database = object : SQLiteOpenHelper(context, "mozac_downloads_database", null, 1) {
        override fun onCreate(db: SQLiteDatabase) = db.execSQL(
            "CREATE TABLE downloads (id TEXT PRIMARY KEY NOT NULL, url TEXT NOT NULL, file_name TEXT, content_type TEXT, " +
                "content_length INTEGER, bytes_copied INTEGER NOT NULL, status INTEGER NOT NULL, " +
                "destination_directory TEXT NOT NULL, directory_path TEXT NOT NULL, created_at INTEGER NOT NULL)",
        )
        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
    }

    override fun invoke(context: MiddlewareContext<BrowserState, BrowserAction>, next: (BrowserAction) -> Unit, action: BrowserAction) {
        val before = context.state.downloads
        val privateSession = context.state.tabs.any { it.content.private }
        next(action)
        if (privateSession && context.state.tabs.none { it.content.private }) {
            // Through the remove use case, so that a cancel sent for one still reaches the service.
            val remove = DownloadsUseCases.RemoveDownloadUseCase(context.store as BrowserStore)
            // Their notifications (a finished one's name and Open) go with them.
            context.state.downloads.values.filter { it.private }.forEach { remove(it.id); notifications.cancel(it.id.hashCode()) }
        }
        when (action) {
            is InitAction -> restore().takeIf { it.isNotEmpty() }?.let { context.dispatch(DownloadAction.RestoreDownloadsStateAction(it)) }
            is DownloadAction.AddDownloadAction -> save(action.download, before)
            // An update of a download already removed (a job's last word after a deletion) brings no row back.
            is DownloadAction.UpdateDownloadAction -> if (action.download.id in before) save(action.download, before)
            is DownloadAction.RemoveDownloadAction -> database.writableDatabase.delete("downloads", "id = ?", arrayOf(action.downloadId))
            DownloadAction.RemoveAllDownloadsAction -> database.writableDatabase.delete("downloads", null, null)
            else -> Unit
        }
    }

    /** Written when more than its progress changed: a finished download's change of status writes its last count too. */
    private fun save(download: DownloadState, before: Map<String, DownloadState>) {
        if (download.private || before[download.id]?.copy(currentBytesCopied = download.currentBytesCopied) == download) return
        database.writableDatabase.insertWithOnConflict("downloads", null, ContentValues().apply {
            put("id", download.id); put("url", download.url); put("file_name", download.fileName)
            put("content_type", download.contentType); put("content_length", download.contentLength)
            put("bytes_copied", download.currentBytesCopied); put("status", download.status.id)
            put("destination_directory", download.destinationDirectory); put("directory_path", download.directoryPath)
            put("created_at", download.createdTime)
        }, SQLiteDatabase.CONFLICT_REPLACE)
    }

    private fun restore(): List<DownloadState> = database.readableDatabase.query("downloads", null, null, null, null, null, "created_at").use { c ->
        fun text(name: String) = c.getColumnIndexOrThrow(name).let { if (c.isNull(it)) null else c.getString(it) }
        fun number(name: String) = c.getColumnIndexOrThrow(name).let { if (c.isNull(it)) null else c.getLong(it) }
        generateSequence { if (c.moveToNext()) c else null }.map {
            val status = Status.fromId(number("status")!!.toInt())
            DownloadState(
                url = text("url")!!, fileName = text("file_name"), contentType = text("content_type"),
                contentLength = number("content_length"), currentBytesCopied = number("bytes_copied")!!,
                status = if (status == Status.INITIATED || status == Status.DOWNLOADING || status == Status.PAUSED) Status.FAILED else status,
                destinationDirectory = text("destination_directory")!!, directoryPath = text("directory_path")!!,
                id = text("id")!!, createdTime = number("created_at")!!,
            )
        }.toList()
    }
}
