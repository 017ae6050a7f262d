/*
 * Describes a Room database at schema version 2 with two app tables, and holds the SQL that
 * creates, drops and checks them. a builds both tables and records the identity hash in
 * room_master_table, b drops them, d starts the invalidation tracker and f removes FTS sync
 * triggers. g compares each live table with its expected schema. The first hash string passed to
 * RoomOpenDelegate is the value a stores, so the two must change together.
 */
package room.migration

import androidx.room.RoomOpenDelegate
import androidx.room.util.dropFtsSyncTriggers
import app.ads.AppUtils
import app.source.ImageReader2
import app.text.TableSchema
import com.talvono.browser.oversea.data.database.BrowserDatabase_Impl

class RoomOpenCallback(val database: BrowserDatabase_Impl) :
    RoomOpenDelegate(
        2,
        "d456c5ab3d6290a775414e417bd3f356",
        "0783191cee87371aa24a9059064e2a73"
    ) {
    override fun a(connection: ImageReader2) {
        // IF NOT EXISTS lets this run against a file that already has the table without failing.
        AppUtils.executeSql(
            connection,
            "CREATE TABLE IF NOT EXISTS `input_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `isUrl` INTEGER NOT NULL, `content` TEXT NOT NULL, `title` TEXT, `ts` INTEGER NOT NULL)"
        )
        AppUtils.executeSql(
            connection,
            "CREATE TABLE IF NOT EXISTS `home_shortcuts` (`id` TEXT NOT NULL, `url` TEXT NOT NULL, `title` TEXT, `imageUrl` TEXT, `isUserAdded` INTEGER NOT NULL, `position` INTEGER, PRIMARY KEY(`id`))"
        )
        AppUtils.executeSql(
            connection,
            "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)"
        )
        // The master table keeps one row under a fixed id; INSERT OR REPLACE overwrites that row
        // when rerun instead of adding a second.
        AppUtils.executeSql(
            connection,
            "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd456c5ab3d6290a775414e417bd3f356')"
        )
    }

    override fun b(connection: ImageReader2) {
        // IF EXISTS keeps the drops from failing when a table is already gone; room_master_table
        // is left in place.
        AppUtils.executeSql(connection, "DROP TABLE IF EXISTS `input_history`")
        AppUtils.executeSql(connection, "DROP TABLE IF EXISTS `home_shortcuts`")
    }

    /**
     * Empty body: this step runs no SQL.
     */
    override fun c(connection: ImageReader2) {
    }

    override fun d(connection: ImageReader2) {
        // Hands the open connection to the database so its invalidation tracker is initialized on
        // it.
        database.internalInitInvalidationTracker(connection)
    }

    /**
     * Also empty, so nothing runs at this step.
     */
    override fun e(connection: ImageReader2) {
    }

    override fun f(connection: ImageReader2) {
        // Calls the Room helper that drops FTS sync triggers found on this connection.
        dropFtsSyncTriggers(connection)
    }

    /**
     * Tables are checked in turn, and the first mismatch returns a failed result naming the table,
     * its entity class, and the expected and found schemas. input_history is checked first, so a
     * mismatch there hides any in home_shortcuts.
     */
    override fun g(connection: ImageReader2): RoomOpenDelegate.ValidationResult {
        // Column arguments: primary key position, name, type, default value, not null, created from
        val _columnsInputHistory: MutableMap<String, TableSchema.ColumnSpec> =
            LinkedHashMap<String, TableSchema.ColumnSpec>()
        // id has primary key position 1 but a not-null flag of false, matching the INTEGER PRIMARY
        // KEY AUTOINCREMENT column that a creates without NOT NULL.
        _columnsInputHistory.put("id", TableSchema.ColumnSpec(1, "id", "INTEGER", null, false, 1))
        _columnsInputHistory.put("isUrl", TableSchema.ColumnSpec(0, "isUrl", "INTEGER", null, true, 1))
        _columnsInputHistory.put("content", TableSchema.ColumnSpec(0, "content", "TEXT", null, true, 1))
        _columnsInputHistory.put("title", TableSchema.ColumnSpec(0, "title", "TEXT", null, false, 1))
        _columnsInputHistory.put("ts", TableSchema.ColumnSpec(0, "ts", "INTEGER", null, true, 1))
        // Empty foreign key and index sets mean the live table must declare neither to match.
        val _foreignKeysInputHistory: MutableSet<TableSchema.ForeignKeySpec> =
            mutableSetOf<TableSchema.ForeignKeySpec>()
        val _indicesInputHistory: MutableSet<TableSchema.IndexSpec> = mutableSetOf<TableSchema.IndexSpec>()
        val _infoInputHistory: TableSchema = TableSchema(
            "input_history",
            _columnsInputHistory,
            _foreignKeysInputHistory,
            _indicesInputHistory
        )
        val _existingInputHistory: TableSchema = TableSchema.Reader.read(connection, "input_history")
        // Example: if the file's input_history lacked the ts column, the found schema would have
        // four columns against five expected, equals would fail, and validation would stop here.
        if (!_infoInputHistory.equals(_existingInputHistory)) {
            return RoomOpenDelegate.ValidationResult(
                false,
                "input_history(com.talvono.browser.oversea.data.bean.InputHistoryEntity).\n" +
                        " Expected:\n" +
                        _infoInputHistory +
                        "\n" +
                        " Found:\n" +
                        _existingInputHistory
            )
        }
        val _columnsHomeShortcuts: MutableMap<String, TableSchema.ColumnSpec> =
            LinkedHashMap<String, TableSchema.ColumnSpec>()
        // Unlike input_history, this TEXT id is declared NOT NULL, so its not-null flag is true.
        _columnsHomeShortcuts.put("id", TableSchema.ColumnSpec(1, "id", "TEXT", null, true, 1))
        _columnsHomeShortcuts.put("url", TableSchema.ColumnSpec(0, "url", "TEXT", null, true, 1))
        _columnsHomeShortcuts.put("title", TableSchema.ColumnSpec(0, "title", "TEXT", null, false, 1))
        _columnsHomeShortcuts.put("imageUrl", TableSchema.ColumnSpec(0, "imageUrl", "TEXT", null, false, 1))
        _columnsHomeShortcuts.put(
            "isUserAdded",
            TableSchema.ColumnSpec(0, "isUserAdded", "INTEGER", null, true, 1)
        )
        _columnsHomeShortcuts.put("position", TableSchema.ColumnSpec(0, "position", "INTEGER", null, false, 1))
        val _foreignKeysHomeShortcuts: MutableSet<TableSchema.ForeignKeySpec> =
            mutableSetOf<TableSchema.ForeignKeySpec>()
        val _indicesHomeShortcuts: MutableSet<TableSchema.IndexSpec> = mutableSetOf<TableSchema.IndexSpec>()
        val _infoHomeShortcuts: TableSchema = TableSchema(
            "home_shortcuts",
            _columnsHomeShortcuts,
            _foreignKeysHomeShortcuts,
            _indicesHomeShortcuts
        )
        val _existingHomeShortcuts: TableSchema = TableSchema.Reader.read(connection, "home_shortcuts")
        if (!_infoHomeShortcuts.equals(_existingHomeShortcuts)) {
            return RoomOpenDelegate.ValidationResult(
                false,
                "home_shortcuts(com.talvono.browser.oversea.data.bean.ShortcutsEntity).\n" +
                        " Expected:\n" +
                        _infoHomeShortcuts +
                        "\n" +
                        " Found:\n" +
                        _existingHomeShortcuts
            )
        }
        // Reached only when both tables match their expected schemas.
        return RoomOpenDelegate.ValidationResult(
            true,
            null
        )
    }
}
