// Stand-in for Mozilla Android Components feature-tab-collections' database
// (mozilla.components.feature.tab.collections.db.TabCollectionDatabase): a Room database
// "tab_collections", opened once per process under the class lock l and kept in m, as the app's
// merged lambda (app/browser/callbacks/SwitchSupplier, case 1) builds it.
package mozilla.components.feature.tab.collections.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase

abstract class TabCollectionDatabase : RoomDatabase() {
    companion object {
        /** The lock under which the one instance is built. */
        @JvmField val l = Any()

        /** The one instance, once built. */
        @JvmField @Volatile var m: TabCollectionDatabase? = null

        @JvmStatic
        fun get(context: Context): TabCollectionDatabase = synchronized(l) {
            m ?: Room.databaseBuilder(context, TabCollectionDatabase::class.java, "tab_collections").build().also { m = it }
        }
    }
}
