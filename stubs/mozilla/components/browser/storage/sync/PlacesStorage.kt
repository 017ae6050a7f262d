// Stand-in for Mozilla Android Components browser-storage-sync (mozilla.components.browser.storage.sync):
// PlacesBookmarksStorage and PlacesHistoryStorage, kept here in an SQLite database.
package mozilla.components.browser.storage.sync

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.net.Uri
import mozilla.appservices.places.BookmarkRoot
import mozilla.appservices.places.uniffi.PlacesApiException
import mozilla.components.concept.storage.BookmarkInfo
import mozilla.components.concept.storage.BookmarkNode
import mozilla.components.concept.storage.BookmarkNodeType
import mozilla.components.concept.storage.BookmarksStorage
import mozilla.components.concept.storage.DocumentType
import mozilla.components.concept.storage.FrecencyThresholdOption
import mozilla.components.concept.storage.HistoryAutocompleteResult
import mozilla.components.concept.storage.HistoryMetadata
import mozilla.components.concept.storage.HistoryMetadataKey
import mozilla.components.concept.storage.HistoryMetadataObservation
import mozilla.components.concept.storage.HistoryMetadataStorage
import mozilla.components.concept.storage.HistoryStorage
import mozilla.components.concept.storage.PageObservation
import mozilla.components.concept.storage.PageVisit
import mozilla.components.concept.storage.SearchResult
import mozilla.components.concept.storage.TopFrecentSiteInfo
import mozilla.components.concept.storage.VisitInfo
import mozilla.components.concept.storage.VisitType
import java.util.UUID

internal class PlacesDatabase private constructor(context: Context) :
    SQLiteOpenHelper(context, "places.sqlite", null, 1) {
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE bookmarks (guid TEXT PRIMARY KEY, type INTEGER NOT NULL, parent TEXT, position INTEGER NOT NULL, title TEXT, url TEXT, date_added INTEGER NOT NULL, last_modified INTEGER NOT NULL)")
        db.execSQL("CREATE TABLE visits (id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT NOT NULL, visit_time INTEGER NOT NULL, visit_type INTEGER NOT NULL)")
        db.execSQL("CREATE TABLE pages (url TEXT PRIMARY KEY, title TEXT, preview_image_url TEXT)")
        db.execSQL("CREATE TABLE metadata (url TEXT NOT NULL, search_term TEXT, referrer_url TEXT, title TEXT, created_at INTEGER NOT NULL, updated_at INTEGER NOT NULL, total_view_time INTEGER NOT NULL, document_type INTEGER NOT NULL)")
        val now = System.currentTimeMillis()
        BookmarkRoot.values().forEachIndexed { i, root ->
            db.insert("bookmarks", null, ContentValues().apply {
                put("guid", root.id); put("type", BookmarkNodeType.FOLDER.ordinal)
                if (root != BookmarkRoot.Root) put("parent", BookmarkRoot.Root.id)
                put("position", if (root == BookmarkRoot.Root) 0 else i - 1); put("title", root.name.lowercase())
                put("date_added", now); put("last_modified", now)
            })
        }
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit

    companion object {
        @Volatile private var instance: PlacesDatabase? = null
        fun get(context: Context) = instance ?: synchronized(this) {
            instance ?: PlacesDatabase(context.applicationContext ?: context).also { instance = it }
        }
    }
}

internal fun <T> Cursor.collect(row: (Cursor) -> T): List<T> = use { c ->
    val out = ArrayList<T>()
    while (c.moveToNext()) out.add(row(c))
    out
}

open class PlacesBookmarksStorage(context: Context) : BookmarksStorage {
    private val helper = PlacesDatabase.get(context)
    private val db get() = helper.writableDatabase

    private fun node(c: Cursor, children: List<BookmarkNode>?) = BookmarkNode(
        type = BookmarkNodeType.values()[c.getInt(1)],
        guid = c.getString(0),
        parentGuid = c.getString(2),
        position = c.getInt(3).toUInt(),
        title = c.getString(4),
        url = c.getString(5),
        dateAdded = c.getLong(6),
        lastModified = c.getLong(7),
        children = children,
    )

    private fun query(where: String, args: Array<String>, tail: String = "ORDER BY position"): List<BookmarkNode> =
        db.rawQuery("SELECT guid, type, parent, position, title, url, date_added, last_modified FROM bookmarks WHERE $where $tail", args)
            .collect { node(it, null) }

    private fun tree(node: BookmarkNode, recursive: Boolean, depth: Int): BookmarkNode {
        if (node.type != BookmarkNodeType.FOLDER) return node
        val children = query("parent = ?", arrayOf(node.guid)).map {
            if (recursive || depth == 0) tree(it, recursive, depth + 1).let { child -> if (!recursive && child.type == BookmarkNodeType.FOLDER) child.copy(children = null) else child } else it
        }
        return node.copy(children = children)
    }

    override suspend fun getTree(guid: String, recursive: Boolean): BookmarkNode? =
        query("guid = ?", arrayOf(guid)).firstOrNull()?.let { tree(it, recursive, 0) }

    override suspend fun getBookmark(guid: String): BookmarkNode? = query("guid = ?", arrayOf(guid)).firstOrNull()

    override suspend fun getBookmarksWithUrl(url: String): List<BookmarkNode> {
        if (Uri.parse(url).scheme == null) throw PlacesApiException.UrlParseFailed(url)
        return query("url = ? AND type = ?", arrayOf(url, BookmarkNodeType.ITEM.ordinal.toString()))
    }

    override suspend fun getRecentBookmarks(limit: Int, maxAge: Long?, currentTime: Long): List<BookmarkNode> =
        query("type = ? AND date_added >= ?", arrayOf(BookmarkNodeType.ITEM.ordinal.toString(), (maxAge?.let { currentTime - it } ?: 0L).toString()),
            "ORDER BY date_added DESC LIMIT $limit")

    override suspend fun searchBookmarks(query: String, limit: Int): List<BookmarkNode> =
        query("type = ? AND (url LIKE ? ESCAPE '\\' OR title LIKE ? ESCAPE '\\')", arrayOf(BookmarkNodeType.ITEM.ordinal.toString(), likeAny(query), likeAny(query)),
            "ORDER BY date_added DESC LIMIT $limit")

    private fun insert(parentGuid: String, type: BookmarkNodeType, title: String?, url: String?, position: UInt?): String {
        if (query("guid = ? AND type = ?", arrayOf(parentGuid, BookmarkNodeType.FOLDER.ordinal.toString())).isEmpty()) {
            throw PlacesApiException.InvalidParent(parentGuid)
        }
        val guid = UUID.randomUUID().toString().replace("-", "").take(12)
        val now = System.currentTimeMillis()
        db.beginTransaction()
        try {
            val count = query("parent = ?", arrayOf(parentGuid)).size
            val pos = position?.toInt()?.coerceAtMost(count) ?: count
            db.execSQL("UPDATE bookmarks SET position = position + 1 WHERE parent = ? AND position >= ?", arrayOf<Any>(parentGuid, pos))
            db.insert("bookmarks", null, ContentValues().apply {
                put("guid", guid); put("type", type.ordinal); put("parent", parentGuid); put("position", pos)
                put("title", title); put("url", url); put("date_added", now); put("last_modified", now)
            })
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
        return guid
    }

    override suspend fun addItem(parentGuid: String, url: String, title: String, position: UInt?): String {
        if (Uri.parse(url).scheme == null) throw PlacesApiException.UrlParseFailed(url)
        return insert(parentGuid, BookmarkNodeType.ITEM, title, url, position)
    }

    override suspend fun addFolder(parentGuid: String, title: String, position: UInt?) =
        insert(parentGuid, BookmarkNodeType.FOLDER, title, null, position)

    override suspend fun addSeparator(parentGuid: String, position: UInt?) =
        insert(parentGuid, BookmarkNodeType.SEPARATOR, null, null, position)

    override suspend fun updateNode(guid: String, info: BookmarkInfo) {
        if (BookmarkRoot.values().any { it.id == guid }) throw PlacesApiException.CannotUpdateRoot(guid)
        val old = getBookmark(guid) ?: throw PlacesApiException.UnknownBookmarkItem(guid)
        val values = ContentValues().apply {
            put("title", info.title); put("last_modified", System.currentTimeMillis())
            if (info.url != null) put("url", info.url)
            if (info.parentGuid != null && info.parentGuid != old.parentGuid) {
                put("parent", info.parentGuid)
                put("position", info.position?.toInt() ?: query("parent = ?", arrayOf(info.parentGuid)).size)
            } else if (info.position != null) put("position", info.position.toInt())
        }
        db.update("bookmarks", values, "guid = ?", arrayOf(guid))
        // The folder it left closes the gap, as after a delete.
        if (values.containsKey("parent")) {
            db.execSQL("UPDATE bookmarks SET position = position - 1 WHERE parent = ? AND position > ?", arrayOf<Any?>(old.parentGuid, old.position?.toInt()))
        }
    }

    override suspend fun deleteNode(guid: String): Boolean {
        if (BookmarkRoot.values().any { it.id == guid }) throw PlacesApiException.InvalidBookmarkUpdate(guid)
        val node = getBookmark(guid) ?: return false
        query("parent = ?", arrayOf(guid)).forEach { deleteNode(it.guid) }
        db.delete("bookmarks", "guid = ?", arrayOf(guid))
        db.execSQL("UPDATE bookmarks SET position = position - 1 WHERE parent = ? AND position > ?", arrayOf<Any?>(node.parentGuid, node.position?.toInt()))
        return true
    }

    override suspend fun countBookmarksInTrees(guids: List<String>): UInt {
        fun count(guid: String): Int = query("parent = ?", arrayOf(guid)).sumOf {
            when (it.type) { BookmarkNodeType.ITEM -> 1; BookmarkNodeType.FOLDER -> count(it.guid); else -> 0 }
        }
        return guids.sumOf { count(it) }.toUInt()
    }
}

open class PlacesHistoryStorage(context: Context) : HistoryStorage, HistoryMetadataStorage {
    private val helper = PlacesDatabase.get(context)
    private val db get() = helper.writableDatabase

    override suspend fun recordVisit(uri: String, visit: PageVisit) {
        if (visit.visitType == VisitType.NOT_A_VISIT) return
        db.insert("visits", null, ContentValues().apply {
            put("url", uri); put("visit_time", System.currentTimeMillis()); put("visit_type", visit.visitType.type)
        })
    }

    override suspend fun recordObservation(uri: String, observation: PageObservation) {
        db.insertWithOnConflict("pages", null, ContentValues().apply { put("url", uri) }, SQLiteDatabase.CONFLICT_IGNORE)
        val values = ContentValues()
        observation.title?.let { values.put("title", it) }
        observation.previewImageUrl?.let { values.put("preview_image_url", it) }
        if (values.size() > 0) db.update("pages", values, "url = ?", arrayOf(uri))
    }

    override suspend fun getVisited(uris: List<String>): List<Boolean> = uris.map { url ->
        db.rawQuery("SELECT 1 FROM visits WHERE url = ? LIMIT 1", arrayOf(url)).use { it.moveToFirst() }
    }

    override suspend fun getVisited(): List<String> =
        db.rawQuery("SELECT DISTINCT url FROM visits", null).collect { it.getString(0) }

    private fun visits(where: String, args: Array<String>, excludeTypes: List<VisitType>, tail: String): List<VisitInfo> {
        val excluded = excludeTypes.map { it.type }.toSet()
        return db.rawQuery(
            "SELECT v.url, p.title, v.visit_time, v.visit_type, p.preview_image_url FROM visits v LEFT JOIN pages p ON p.url = v.url WHERE $where ORDER BY v.visit_time DESC $tail",
            args,
        ).collect { VisitInfo(it.getString(0), it.getString(1), it.getLong(2), VisitType.of(it.getInt(3)), it.getString(4)) }
            .filter { it.visitType.type !in excluded }
    }

    override suspend fun getDetailedVisits(start: Long, end: Long, excludeTypes: List<VisitType>) =
        visits("v.visit_time >= ? AND v.visit_time <= ?", arrayOf(start.toString(), end.toString()), excludeTypes, "")

    override suspend fun getVisitsPaginated(offset: Long, count: Long, excludeTypes: List<VisitType>) =
        visits("1 = 1", emptyArray(), excludeTypes, "").drop(offset.toInt()).take(count.toInt())

    /**
     * Places in Android Components ranks top sites by frecency, which its database computes. This
     * stub ranks by plain visit count, with the newest visit breaking ties. The threshold option
     * only decides whether a single visit is enough.
     */
    override suspend fun getTopFrecentSites(numItems: Int, frecencyThreshold: FrecencyThresholdOption): List<TopFrecentSiteInfo> {
        val min = if (frecencyThreshold == FrecencyThresholdOption.SKIP_ONE_TIME_PAGES) 2 else 1
        return db.rawQuery(
            "SELECT v.url, p.title, COUNT(*) AS n FROM visits v LEFT JOIN pages p ON p.url = v.url GROUP BY v.url HAVING n >= ? ORDER BY n DESC, MAX(v.visit_time) DESC LIMIT ?",
            arrayOf(min.toString(), numItems.toString()),
        ).collect { TopFrecentSiteInfo(it.getString(0), it.getString(1)) }
    }

    override fun getSuggestions(query: String, limit: Int): List<SearchResult> = db.rawQuery(
        "SELECT v.url, p.title, COUNT(*) AS n FROM visits v LEFT JOIN pages p ON p.url = v.url WHERE v.url LIKE ? ESCAPE '\\' OR p.title LIKE ? ESCAPE '\\' GROUP BY v.url ORDER BY n DESC LIMIT ?",
        arrayOf(likeAny(query), likeAny(query), limit.toString()),
    ).collect { SearchResult(it.getString(0), it.getString(0), it.getInt(2), it.getString(1)) }

    override fun getAutocompleteSuggestion(query: String): HistoryAutocompleteResult? {
        if (query.isEmpty()) return null
        val hosts = db.rawQuery("SELECT DISTINCT url FROM visits ORDER BY visit_time DESC", null).collect { it.getString(0) }
        for (url in hosts) {
            val host = Uri.parse(url).host ?: continue
            val candidates = listOf(host, host.removePrefix("www."))
            val match = candidates.firstOrNull { it.startsWith(query, ignoreCase = true) } ?: continue
            return HistoryAutocompleteResult(query, match + "/", url, "placesHistory", hosts.size)
        }
        return null
    }

    override suspend fun deleteEverything() {
        db.delete("visits", null, null); db.delete("pages", null, null); db.delete("metadata", null, null)
    }

    override suspend fun deleteVisitsSince(since: Long) {
        db.delete("visits", "visit_time >= ?", arrayOf(since.toString()))
        db.delete("metadata", "updated_at >= ?", arrayOf(since.toString()))
    }

    override suspend fun deleteVisitsBetween(startTime: Long, endTime: Long) {
        db.delete("visits", "visit_time >= ? AND visit_time <= ?", arrayOf(startTime.toString(), endTime.toString()))
        db.delete("metadata", "updated_at >= ? AND updated_at <= ?", arrayOf(startTime.toString(), endTime.toString()))
    }

    override suspend fun deleteVisitsFor(url: String) {
        db.delete("visits", "url = ?", arrayOf(url)); db.delete("pages", "url = ?", arrayOf(url))
        db.delete("metadata", "url = ?", arrayOf(url))
    }

    override suspend fun deleteVisit(url: String, timestamp: Long) {
        db.delete("visits", "url = ? AND visit_time = ?", arrayOf(url, timestamp.toString()))
    }

    private fun metadata(where: String, args: Array<String>, tail: String = ""): List<HistoryMetadata> = db.rawQuery(
        "SELECT m.url, m.search_term, m.referrer_url, m.title, m.created_at, m.updated_at, m.total_view_time, m.document_type, p.preview_image_url FROM metadata m LEFT JOIN pages p ON p.url = m.url WHERE $where ORDER BY m.updated_at DESC $tail",
        args,
    ).collect {
        HistoryMetadata(
            HistoryMetadataKey(it.getString(0), it.getString(1), it.getString(2)), it.getString(3) ?: titleOf(it.getString(0)),
            it.getLong(4), it.getLong(5), it.getInt(6), DocumentType.values()[it.getInt(7)], it.getString(8),
        )
    }

    private fun titleOf(url: String): String? =
        db.rawQuery("SELECT title FROM pages WHERE url = ?", arrayOf(url)).use { if (it.moveToFirst()) it.getString(0) else null }

    override suspend fun getLatestHistoryMetadataForUrl(url: String) = metadata("m.url = ?", arrayOf(url), "LIMIT 1").firstOrNull()
    override suspend fun getHistoryMetadataSince(since: Long) = metadata("m.updated_at >= ?", arrayOf(since.toString()))
    override suspend fun getHistoryMetadataBetween(start: Long, end: Long) =
        metadata("m.updated_at >= ? AND m.updated_at <= ?", arrayOf(start.toString(), end.toString()))
    override suspend fun queryHistoryMetadata(query: String, limit: Int) =
        metadata("m.url LIKE ? OR m.title LIKE ? OR m.search_term LIKE ?", arrayOf("%$query%", "%$query%", "%$query%"), "LIMIT $limit")

    override suspend fun noteHistoryMetadataObservation(key: HistoryMetadataKey, observation: HistoryMetadataObservation) {
        val where = "url = ? AND IFNULL(search_term, '') = ? AND IFNULL(referrer_url, '') = ?"
        val args = arrayOf(key.url, key.searchTerm ?: "", key.referrerUrl ?: "")
        val now = System.currentTimeMillis()
        val exists = db.rawQuery("SELECT 1 FROM metadata WHERE $where", args).use { it.moveToFirst() }
        if (!exists) db.insert("metadata", null, ContentValues().apply {
            put("url", key.url); put("search_term", key.searchTerm); put("referrer_url", key.referrerUrl); put("title", titleOf(key.url))
            put("created_at", now); put("updated_at", now); put("total_view_time", 0); put("document_type", DocumentType.Regular.ordinal)
        })
        when (observation) {
            is HistoryMetadataObservation.ViewTimeObservation -> db.execSQL(
                "UPDATE metadata SET total_view_time = total_view_time + ?, updated_at = ? WHERE $where",
                arrayOf<Any>(observation.viewTime, now, *args),
            )
            is HistoryMetadataObservation.DocumentTypeObservation -> db.execSQL(
                "UPDATE metadata SET document_type = ?, updated_at = ? WHERE $where",
                arrayOf<Any>(observation.documentType.ordinal, now, *args),
            )
        }
    }

    override suspend fun deleteHistoryMetadata(key: HistoryMetadataKey) {
        db.delete("metadata", "url = ? AND IFNULL(search_term, '') = ? AND IFNULL(referrer_url, '') = ?",
            arrayOf(key.url, key.searchTerm ?: "", key.referrerUrl ?: ""))
    }

    override suspend fun deleteHistoryMetadataForUrl(url: String) { db.delete("metadata", "url = ?", arrayOf(url)) }
    override suspend fun deleteHistoryMetadataOlderThan(olderThan: Long) { db.delete("metadata", "updated_at < ?", arrayOf(olderThan.toString())) }
}

/** A LIKE pattern that finds [text] anywhere, its own % and _ taken as they are (escaped with a backslash). */
internal fun likeAny(text: String) = "%" + text.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_") + "%"
