// Stand-in for Mozilla Android Components feature-top-sites' database migrations under their minified
// names (rg.a): a upgrades the "top_sites" table from version 1 to 2 (default-site flag), b from 2 to 3
// (creation time). TopSiteDatabase.get and the app's inlined copy of it (app/browser/callbacks/SwitchSupplier)
// add both to the builder.
package rg

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object a_2 {
    @JvmField val a: Migration = object : Migration(1, 2) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE top_sites ADD COLUMN is_default INTEGER NOT NULL DEFAULT 0")
        }
    }

    @JvmField val b: Migration = object : Migration(2, 3) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE top_sites ADD COLUMN created_at INTEGER NOT NULL DEFAULT 0")
        }
    }
}
