// Stand-in for Mozilla Android Components feature-tab-collections' TabCollectionDao (its Room
// implementation's relation loader), TabCollectionWithTabs, TabCollectionEntity and TabEntity
// (mozilla.components.feature.tab.collections.db): the members the app's collection query
// (app/shortcut/ShortcutCallback) calls. fetchTabs fills each collection id's list from the
// "tabs" table, as the generated relation loader does.
package mozilla.components.feature.tab.collections.db

import androidx.collection.LongSparseArray
import androidx.sqlite.SQLiteConnection

/** A tab saved in a collection (one row of "tabs"). */
class TabEntity(
    var id: Long?,
    var title: String,
    var url: String,
    var stableId: String,
    var sessionKey: String,
    var tabCollectionId: Long,
    var createdAt: Long,
)

/** A collection (one row of "tab_collections"). */
class TabCollectionEntity(var id: Long?, var title: String, var createdAt: Long, var updatedAt: Long)

/** A collection row with its tabs. */
class TabCollectionWithTabs {
    lateinit var collection: TabCollectionEntity
    lateinit var tabs: List<TabEntity>
}

open class TabCollectionDao {

    /** Adds to each list in [tabsByCollection] the tabs whose collection is that list's key. */
    fun fetchTabs(connection: SQLiteConnection, tabsByCollection: LongSparseArray<List<TabEntity>>) {
        for (i in 0 until tabsByCollection.size()) {
            val collectionId = tabsByCollection.keyAt(i)
            val tabs = tabsByCollection.valueAt(i) as MutableList<TabEntity>
            connection.prepare(
                "SELECT id, title, url, stable_id, session_key, tab_collection_id, created_at " +
                    "FROM tabs WHERE tab_collection_id = ?",
            ).use { statement ->
                statement.bindLong(1, collectionId)
                while (statement.step()) {
                    tabs.add(
                        TabEntity(
                            if (statement.isNull(0)) null else statement.getLong(0),
                            statement.getText(1), statement.getText(2), statement.getText(3),
                            statement.getText(4), statement.getLong(5), statement.getLong(6),
                        ),
                    )
                }
            }
        }
    }
}
