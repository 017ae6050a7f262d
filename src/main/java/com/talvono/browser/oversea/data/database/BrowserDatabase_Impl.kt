/*
 * Implements BrowserDatabase for Room by supplying the two DAOs, the table list watched by the
 * invalidation tracker, and the open delegate that creates, drops and validates the schema. On
 * first open, createAllTables builds both tables plus room_master_table. On later opens,
 * onValidateSchema compares each live table with its expected layout. The CREATE statements here,
 * the entity annotations and MIGRATION_1_2 must all describe the same columns, or validation fails
 * when the database opens.
 */
package com.talvono.browser.oversea.data.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
class BrowserDatabase_Impl : BrowserDatabase() {
  /**
   * Each DAO is built on first request and then reused, so repeated calls return the same object.
   */
  private val inputHistoryDao: Lazy<InputHistoryDao> = lazy { InputHistoryDao_Impl(this@BrowserDatabase_Impl) }

  private val shortcutsDao: Lazy<ShortcutsDao> = lazy { ShortcutsDao_Impl(this@BrowserDatabase_Impl) }

  /**
   * Returns an empty list because no auto migrations are declared; schema changes go through
   * MIGRATION_1_2.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val autoMigrations: MutableList<Migration> = ArrayList()
    return autoMigrations
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    val shadowTablesMap: MutableMap<String, String> = LinkedHashMap()
    val viewTables: MutableMap<String, Set<String>> = LinkedHashMap()
    // Both tables are tracked so that writes to either one invalidate observers; there are no
    // shadow or view tables.
    return InvalidationTracker(this, shadowTablesMap, viewTables, "input_history", "home_shortcuts")
  }

  public override fun createOpenDelegate(): RoomOpenDelegate {
    // Version 2 must equal the @Database version. The hash passed here is the same one written to
    // room_master_table below.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(2, "77d1c6e19289251876c91d44b7cb6048", "77d1c6e19289251876c91d44b7cb6048") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // IF NOT EXISTS leaves an existing table untouched, and title's DEFAULT NULL matches the
        // column added by MIGRATION_1_2.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `input_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `isUrl` INTEGER NOT NULL, `content` TEXT NOT NULL, `title` TEXT DEFAULT NULL, `ts` INTEGER NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `home_shortcuts` (`id` TEXT NOT NULL, `url` TEXT NOT NULL, `title` TEXT, `imageUrl` TEXT, `isUserAdded` INTEGER NOT NULL DEFAULT 0, `position` INTEGER, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE keeps a single master row and overwrites any stored hash with the
        // current one.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '77d1c6e19289251876c91d44b7cb6048')")
      }

      // Drops only the two entity tables and leaves room_master_table in place.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `input_history`")
        connection.execSQL("DROP TABLE IF EXISTS `home_shortcuts`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Clears FTS sync triggers before migration steps run.
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      // Builds the expected TableInfo for each table, reads the live one from the connection, and
      // on the first mismatch returns failure with the entity name and both layouts. input_history
      // is checked first, so a mismatch there means home_shortcuts is never compared.
      public override fun onValidateSchema(connection: SQLiteConnection):
          RoomOpenDelegate.ValidationResult {
        val _columnsInputHistory: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Column arguments are name, type, notNull, primary key position and default. id is
        // nullable to match the entity's Long? and sits at key position 1.
        _columnsInputHistory.put("id", TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInputHistory.put("isUrl", TableInfo.Column("isUrl", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInputHistory.put("content", TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // The expected default is the text NULL, matching the entity's defaultValue and the
        // DEFAULT NULL in both the create statement and the migration.
        _columnsInputHistory.put("title", TableInfo.Column("title", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY))
        _columnsInputHistory.put("ts", TableInfo.Column("ts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysInputHistory: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesInputHistory: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoInputHistory: TableInfo = TableInfo("input_history", _columnsInputHistory, _foreignKeysInputHistory, _indicesInputHistory)
        val _existingInputHistory: TableInfo = read(connection, "input_history")
        if (!_infoInputHistory.equals(_existingInputHistory)) {
          return RoomOpenDelegate.ValidationResult(false,
              "input_history(com.talvono.browser.oversea.data.bean.InputHistoryEntity).\n Expected:\n" +
              _infoInputHistory + "\n Found:\n" + _existingInputHistory)
        }
        val _columnsHomeShortcuts: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsHomeShortcuts.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHomeShortcuts.put("url", TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHomeShortcuts.put("title", TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHomeShortcuts.put("imageUrl", TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // The expected default "0" must match the DEFAULT 0 in the home_shortcuts create
        // statement.
        _columnsHomeShortcuts.put("isUserAdded", TableInfo.Column("isUserAdded", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsHomeShortcuts.put("position", TableInfo.Column("position", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysHomeShortcuts: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesHomeShortcuts: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoHomeShortcuts: TableInfo = TableInfo("home_shortcuts", _columnsHomeShortcuts, _foreignKeysHomeShortcuts, _indicesHomeShortcuts)
        val _existingHomeShortcuts: TableInfo = read(connection, "home_shortcuts")
        if (!_infoHomeShortcuts.equals(_existingHomeShortcuts)) {
          return RoomOpenDelegate.ValidationResult(false,
              "home_shortcuts(com.talvono.browser.oversea.data.bean.ShortcutsEntity).\n Expected:\n" +
              _infoHomeShortcuts + "\n Found:\n" + _existingHomeShortcuts)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  public override fun clearAllTables() {
    // Deletes the rows of both tables; false tells Room there are no foreign keys, consistent with
    // the empty foreign key sets above.
    super.performClear(false, "input_history", "home_shortcuts")
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = LinkedHashSet()
    return _autoMigrationSpecsSet
  }

  /**
   * Both DAOs map to empty lists, so no type converters have to be supplied when the database is
   * built.
   */
  public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = LinkedHashMap()
    _typeConvertersMap.put(InputHistoryDao::class, emptyList())
    _typeConvertersMap.put(ShortcutsDao::class, emptyList())
    return _typeConvertersMap
  }

  public override fun inputHistoryDao(): InputHistoryDao = inputHistoryDao.value

  public override fun shortcutsDao(): ShortcutsDao = shortcutsDao.value
}
