// Stand-in for Mozilla Android Components concept-storage (mozilla.components.concept.storage):
// bookmark, history and history-metadata storage interfaces and their records, logins, credit cards.
package mozilla.components.concept.storage

/**
 * In this stub warmUp and cleanup default to doing nothing, whereas the library's Storage declares
 * them without bodies, so every storage there has to implement them.
 */
interface Storage {
    suspend fun warmUp() = Unit
    fun cleanup() = Unit
}

enum class BookmarkNodeType { ITEM, FOLDER, SEPARATOR }

data class BookmarkNode(
    val type: BookmarkNodeType,
    val guid: String,
    val parentGuid: String?,
    val position: UInt?,
    val title: String?,
    val url: String?,
    val dateAdded: Long,
    val lastModified: Long = dateAdded,
    val children: List<BookmarkNode>?,
)

data class BookmarkInfo(val parentGuid: String?, val position: UInt?, val title: String?, val url: String?)

interface BookmarksStorage : Storage {
    suspend fun getTree(guid: String, recursive: Boolean = false): BookmarkNode?
    suspend fun getBookmark(guid: String): BookmarkNode?
    suspend fun getBookmarksWithUrl(url: String): List<BookmarkNode>
    suspend fun getRecentBookmarks(limit: Int, maxAge: Long? = null, currentTime: Long = System.currentTimeMillis()): List<BookmarkNode>
    suspend fun searchBookmarks(query: String, limit: Int = 10): List<BookmarkNode>
    suspend fun addItem(parentGuid: String, url: String, title: String, position: UInt?): String
    suspend fun addFolder(parentGuid: String, title: String, position: UInt? = null): String
    suspend fun addSeparator(parentGuid: String, position: UInt?): String
    suspend fun updateNode(guid: String, info: BookmarkInfo)
    suspend fun deleteNode(guid: String): Boolean
    suspend fun countBookmarksInTrees(guids: List<String>): UInt
}

enum class VisitType(val type: Int) {
    NOT_A_VISIT(-1), LINK(1), TYPED(2), BOOKMARK(3), EMBED(4), REDIRECT_PERMANENT(5),
    REDIRECT_TEMPORARY(6), DOWNLOAD(7), FRAMED_LINK(8), RELOAD(9);
    companion object { fun of(type: Int) = values().firstOrNull { it.type == type } ?: LINK }
}

enum class RedirectSource { TEMPORARY, PERMANENT }
data class PageVisit(val visitType: VisitType, val redirectSource: RedirectSource? = null)
data class PageObservation(val title: String? = null, val previewImageUrl: String? = null)
data class VisitInfo(
    val url: String,
    val title: String?,
    val visitTime: Long,
    val visitType: VisitType,
    val previewImageUrl: String? = null,
    val isRemote: Boolean = false,
)
data class TopFrecentSiteInfo(val url: String, val title: String?)
enum class FrecencyThresholdOption { NONE, SKIP_ONE_TIME_PAGES }
data class SearchResult(val id: String, val url: String, val score: Int, val title: String? = null)
data class HistoryAutocompleteResult(val input: String, val text: String, val url: String, val source: String, val totalItems: Int)

interface HistoryStorage : Storage {
    suspend fun recordVisit(uri: String, visit: PageVisit)
    suspend fun recordObservation(uri: String, observation: PageObservation)
    suspend fun getVisited(uris: List<String>): List<Boolean>
    suspend fun getVisited(): List<String>
    suspend fun getDetailedVisits(start: Long, end: Long = Long.MAX_VALUE, excludeTypes: List<VisitType> = emptyList()): List<VisitInfo>
    suspend fun getVisitsPaginated(offset: Long, count: Long, excludeTypes: List<VisitType> = emptyList()): List<VisitInfo>
    suspend fun getTopFrecentSites(numItems: Int, frecencyThreshold: FrecencyThresholdOption): List<TopFrecentSiteInfo>
    fun getSuggestions(query: String, limit: Int): List<SearchResult>
    fun getAutocompleteSuggestion(query: String): HistoryAutocompleteResult?
    suspend fun deleteEverything()
    suspend fun deleteVisitsSince(since: Long)
    suspend fun deleteVisitsBetween(startTime: Long, endTime: Long)
    suspend fun deleteVisitsFor(url: String)
    suspend fun deleteVisit(url: String, timestamp: Long)
}

enum class DocumentType { Regular, Media }

data class HistoryMetadataKey(val url: String, val searchTerm: String? = null, val referrerUrl: String? = null)

data class HistoryMetadata(
    val key: HistoryMetadataKey,
    val title: String?,
    val createdAt: Long,
    val updatedAt: Long,
    val totalViewTime: Int,
    val documentType: DocumentType,
    val previewImageUrl: String?,
)

sealed class HistoryMetadataObservation {
    data class ViewTimeObservation(val viewTime: Int) : HistoryMetadataObservation()
    data class DocumentTypeObservation(val documentType: DocumentType) : HistoryMetadataObservation()
}

interface HistoryMetadataStorage {
    suspend fun getLatestHistoryMetadataForUrl(url: String): HistoryMetadata?
    suspend fun getHistoryMetadataSince(since: Long): List<HistoryMetadata>
    suspend fun getHistoryMetadataBetween(start: Long, end: Long): List<HistoryMetadata>
    suspend fun queryHistoryMetadata(query: String, limit: Int): List<HistoryMetadata>
    suspend fun noteHistoryMetadataObservation(key: HistoryMetadataKey, observation: HistoryMetadataObservation)
    suspend fun deleteHistoryMetadata(key: HistoryMetadataKey)
    suspend fun deleteHistoryMetadataForUrl(url: String)
    suspend fun deleteHistoryMetadataOlderThan(olderThan: Long)
}

data class Login(
    val guid: String,
    val origin: String,
    val formActionOrigin: String? = null,
    val httpRealm: String? = null,
    val username: String,
    val password: String,
    val timesUsed: Long = 0L,
    val timeCreated: Long = 0L,
    val timeLastUsed: Long = 0L,
    val timePasswordChanged: Long = 0L,
    val usernameField: String = "",
    val passwordField: String = "",
)

data class LoginEntry(
    val origin: String,
    val formActionOrigin: String? = null,
    val httpRealm: String? = null,
    val usernameField: String = "",
    val passwordField: String = "",
    val username: String,
    val password: String,
) {
    /** Without the form's field names, as the app's Java builds a login to save. */
    constructor(origin: String, formActionOrigin: String?, httpRealm: String?, username: String, password: String) :
        this(origin, formActionOrigin, httpRealm, "", "", username, password)
}

data class CreditCardEntry(
    val guid: String? = null,
    val name: String,
    val number: String,
    val expiryMonth: String,
    val expiryYear: String,
    val cardType: String,
) : android.os.Parcelable {
    val obfuscatedCardNumber: String get() = "•••• " + number.takeLast(4)
    val expiryDate: String get() = "$expiryMonth/$expiryYear"

    override fun describeContents() = 0
    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.writeString(guid); dest.writeString(name); dest.writeString(number)
        dest.writeString(expiryMonth); dest.writeString(expiryYear); dest.writeString(cardType)
    }

    companion object CREATOR : android.os.Parcelable.Creator<CreditCardEntry> {
        override fun createFromParcel(p: android.os.Parcel) =
            CreditCardEntry(p.readString(), p.readString()!!, p.readString()!!, p.readString()!!, p.readString()!!, p.readString()!!)
        override fun newArray(size: Int) = arrayOfNulls<CreditCardEntry>(size)
    }
}
