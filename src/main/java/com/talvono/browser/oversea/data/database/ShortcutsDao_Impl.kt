/*
 * Implements ShortcutsDao over a Room database holding the home_shortcuts table. Every read
 * prepares a SQL statement, steps through the rows, maps the six columns into ShortcutsEntity by
 * fixed index, and closes the statement in a finally block. Every write goes through one of two
 * adapter objects that bind an entity's fields to statement parameters. Reads run read-only
 * without a transaction, writes run writable inside one, and the two composite base-class methods
 * are wrapped so their lookup and write share a single transaction. observeShortcuts turns the
 * same table read into a Flow that reruns when the table changes.
 */
package com.talvono.browser.oversea.data.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.talvono.browser.oversea.data.bean.ShortcutsEntity
import kotlinx.coroutines.flow.Flow

/**
 * The database supplies every connection and transaction; both adapters hold no fields and are
 * reused across calls.
 */
public class ShortcutsDao_Impl(
  private val database: RoomDatabase,
) : ShortcutsDao() {
  private val _insertAdapter: InsertAdapter = InsertAdapter()

  private val _updateAdapter: UpdateAdapter = UpdateAdapter()

  /**
   * Wraps the base lookup-then-write in one transaction, so the url lookup and the write that
   * depends on it commit together or not at all.
   */
  override suspend fun insertOrUpdateShortcut(shortcuts: ShortcutsEntity) {
    return performInTransactionSuspending(database) {
      super.insertOrUpdateShortcut(shortcuts)
    }
  }

  /**
   * Writes through the INSERT OR REPLACE adapter, exactly as replaceShortcuts does: each entity
   * becomes a new row, or replaces any existing row it conflicts with on a unique or primary key.
   */
  override suspend fun updateShortcuts(shortcuts: ArrayList<ShortcutsEntity>) {
    performSuspending(database, false, true) { _connection ->
      _insertAdapter.insert(_connection, shortcuts)
    }
  }

  /**
   * Emits the full table as a list and emits again whenever Room sees home_shortcuts change; the
   * list comes in whatever order SQLite returns, since the query has no ORDER BY.
   */
  override fun observeShortcuts(): Flow<List<ShortcutsEntity>> {
    val _sql: String = "SELECT * FROM home_shortcuts"
    return createFlow(database, false, arrayOf("home_shortcuts")) { connection ->
      val _stmt: SQLiteStatement = connection.prepare(_sql)
      try {
        // These are fixed indexes into the SELECT * result, valid only while the table's columns
        // stay in the order id, url, title, imageUrl, isUserAdded, position.
        val _columnIndexOfId: Int = 0
        val _columnIndexOfUrl: Int = 1
        val _columnIndexOfTitle: Int = 2
        val _columnIndexOfImageUrl: Int = 3
        val _columnIndexOfIsUserAdded: Int = 4
        val _columnIndexOfPosition: Int = 5
        val _result: MutableList<ShortcutsEntity> = mutableListOf()
        // One entity per row; an empty table yields an empty list, not null.
        while (_stmt.step()) {
          val _item: ShortcutsEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpImageUrl: String?
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _tmpImageUrl = null
          } else {
            _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
          }
          val _tmpIsUserAdded: Boolean
          val _tmp: Int
          // isUserAdded is stored as an integer: any nonzero value reads as true, and 0 reads as
          // false.
          _tmp = _stmt.getLong(_columnIndexOfIsUserAdded).toInt()
          _tmpIsUserAdded = _tmp != 0
          val _tmpPosition: Int?
          if (_stmt.isNull(_columnIndexOfPosition)) {
            _tmpPosition = null
          } else {
            // position is read as a 64-bit value and narrowed with toInt; a stored NULL stays null
            // rather than becoming 0.
            _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
          }
          _item =
            ShortcutsEntity(
              id = _tmpId,
              url = _tmpUrl,
              title = _tmpTitle,
              imageUrl = _tmpImageUrl,
              isUserAdded = _tmpIsUserAdded,
              position = _tmpPosition,
            )
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Uses the same mapping as observeShortcuts, read once in a read-only, non-transactional call;
   * rows come back unordered.
   */
  override suspend fun getAllShortcuts(): List<ShortcutsEntity> {
    val _sql: String = "SELECT * FROM home_shortcuts"
    return performSuspending(database, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = 0
        val _columnIndexOfUrl: Int = 1
        val _columnIndexOfTitle: Int = 2
        val _columnIndexOfImageUrl: Int = 3
        val _columnIndexOfIsUserAdded: Int = 4
        val _columnIndexOfPosition: Int = 5
        val _result: MutableList<ShortcutsEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: ShortcutsEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpImageUrl: String?
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _tmpImageUrl = null
          } else {
            _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
          }
          val _tmpIsUserAdded: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsUserAdded).toInt()
          _tmpIsUserAdded = _tmp != 0
          val _tmpPosition: Int?
          if (_stmt.isNull(_columnIndexOfPosition)) {
            _tmpPosition = null
          } else {
            _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
          }
          _item =
            ShortcutsEntity(
              id = _tmpId,
              url = _tmpUrl,
              title = _tmpTitle,
              imageUrl = _tmpImageUrl,
              isUserAdded = _tmpIsUserAdded,
              position = _tmpPosition,
            )
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The base-class methods use this for both new and existing shortcuts. Rows fetched by
   * getShortcutByUrl keep their stored id, so if id is the conflicting key they overwrite the old
   * rows, while a new entity is inserted.
   */
  override suspend fun replaceShortcuts(shortcuts: List<ShortcutsEntity>) {
    performSuspending(database, false, true) { _connection ->
      _insertAdapter.insert(_connection, shortcuts)
    }
  }

  /**
   * Binds the url as the single parameter and returns every row with exactly that url. The list is
   * empty when none match, and it can hold several rows because the result is a list rather than
   * one row.
   */
  override suspend fun getShortcutByUrl(url: String): List<ShortcutsEntity> {
    val _sql: String = "SELECT * FROM home_shortcuts WHERE url = ?"
    return performSuspending(database, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // SQLite parameter indexes start at 1.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, url)
        val _columnIndexOfId: Int = 0
        val _columnIndexOfUrl: Int = 1
        val _columnIndexOfTitle: Int = 2
        val _columnIndexOfImageUrl: Int = 3
        val _columnIndexOfIsUserAdded: Int = 4
        val _columnIndexOfPosition: Int = 5
        val _result: MutableList<ShortcutsEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: ShortcutsEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpImageUrl: String?
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _tmpImageUrl = null
          } else {
            _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
          }
          val _tmpIsUserAdded: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsUserAdded).toInt()
          _tmpIsUserAdded = _tmp != 0
          val _tmpPosition: Int?
          if (_stmt.isNull(_columnIndexOfPosition)) {
            _tmpPosition = null
          } else {
            _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
          }
          _item =
            ShortcutsEntity(
              id = _tmpId,
              url = _tmpUrl,
              title = _tmpTitle,
              imageUrl = _tmpImageUrl,
              isUserAdded = _tmpIsUserAdded,
              position = _tmpPosition,
            )
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  override suspend fun getLastShortcut(): ShortcutsEntity? {
    // In descending order SQLite sorts NULL positions last, so a row with a null position is
    // returned only when no row has a position. For example, positions 0, 3 and NULL give the row
    // at 3.
    val _sql: String = "SELECT * FROM home_shortcuts ORDER BY position DESC LIMIT 1"
    return performSuspending(database, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = 0
        val _columnIndexOfUrl: Int = 1
        val _columnIndexOfTitle: Int = 2
        val _columnIndexOfImageUrl: Int = 3
        val _columnIndexOfIsUserAdded: Int = 4
        val _columnIndexOfPosition: Int = 5
        val _result: ShortcutsEntity?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpImageUrl: String?
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _tmpImageUrl = null
          } else {
            _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
          }
          val _tmpIsUserAdded: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsUserAdded).toInt()
          _tmpIsUserAdded = _tmp != 0
          val _tmpPosition: Int?
          if (_stmt.isNull(_columnIndexOfPosition)) {
            _tmpPosition = null
          } else {
            _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
          }
          _result =
            ShortcutsEntity(
              id = _tmpId,
              url = _tmpUrl,
              title = _tmpTitle,
              imageUrl = _tmpImageUrl,
              isUserAdded = _tmpIsUserAdded,
              position = _tmpPosition,
            )
        } else {
          // An empty table gives null, which insertShortcutPosition turns into position 0.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Matches the stored row by id and overwrites all six columns with the entity's values; when no
   * row has that id, nothing changes.
   */
  override suspend fun updateShortcut(shortcuts: ShortcutsEntity) {
    performSuspending(database, false, true) { _connection ->
      _updateAdapter.handle(_connection, shortcuts)
    }
  }

  override suspend fun deleteShortcut(url: String) {
    val _sql: String = "DELETE FROM home_shortcuts WHERE url = ?"
    performSuspending(database, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, url)
        // A single step runs the DELETE, which removes every row with that url and does nothing
        // when there is none.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Wrapped in its own transaction so that reading the last position and inserting at the next one
   * happen together. When reached from insertOrUpdateShortcut, it runs within that outer
   * transaction.
   */
  override suspend fun insertShortcutPosition(shortcuts: ShortcutsEntity) {
    return performInTransactionSuspending(database) {
      super.insertShortcutPosition(shortcuts)
    }
  }

  /**
   * Writes with INSERT OR REPLACE: a row that conflicts on a unique or primary key is deleted and
   * the new one is inserted in its place.
   */
  private class InsertAdapter : EntityInsertAdapter<ShortcutsEntity>() {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `home_shortcuts` (`id`,`url`,`title`,`imageUrl`,`isUserAdded`,`position`) VALUES (?,?,?,?,?,?)"

    /**
     * Parameters 1 to 6 follow the column list in createQuery; nullable fields bind SQL NULL, and
     * the Boolean binds as 1 or 0.
     */
    protected override fun bind(statement: SQLiteStatement, entity: ShortcutsEntity) {
      statement.bindText(1, entity.id)
      statement.bindText(2, entity.url)
      val _tmpTitle: String? = entity.title
      if (_tmpTitle == null) {
        statement.bindNull(3)
      } else {
        statement.bindText(3, _tmpTitle)
      }
      val _tmpImageUrl: String? = entity.imageUrl
      if (_tmpImageUrl == null) {
        statement.bindNull(4)
      } else {
        statement.bindText(4, _tmpImageUrl)
      }
      val _tmp: Int = if (entity.isUserAdded) 1 else 0
      statement.bindLong(5, _tmp.toLong())
      val _tmpPosition: Int? = entity.position
      if (_tmpPosition == null) {
        statement.bindNull(6)
      } else {
        statement.bindLong(6, _tmpPosition.toLong())
      }
    }
  }

  /**
   * Updates with UPDATE OR ABORT, so a constraint violation aborts the statement and its changes
   * instead of being resolved.
   */
  private class UpdateAdapter : EntityDeleteOrUpdateAdapter<ShortcutsEntity>() {
    protected override fun createQuery(): String =
        "UPDATE OR ABORT `home_shortcuts` SET `id` = ?,`url` = ?,`title` = ?,`imageUrl` = ?,`isUserAdded` = ?,`position` = ? WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: ShortcutsEntity) {
      statement.bindText(1, entity.id)
      statement.bindText(2, entity.url)
      val _tmpTitle: String? = entity.title
      if (_tmpTitle == null) {
        statement.bindNull(3)
      } else {
        statement.bindText(3, _tmpTitle)
      }
      val _tmpImageUrl: String? = entity.imageUrl
      if (_tmpImageUrl == null) {
        statement.bindNull(4)
      } else {
        statement.bindText(4, _tmpImageUrl)
      }
      val _tmp: Int = if (entity.isUserAdded) 1 else 0
      statement.bindLong(5, _tmp.toLong())
      val _tmpPosition: Int? = entity.position
      if (_tmpPosition == null) {
        statement.bindNull(6)
      } else {
        statement.bindLong(6, _tmpPosition.toLong())
      }
      // Parameter 7 is the WHERE id. Because parameter 1 sets id to the same value, an update
      // never changes a row's id.
      statement.bindText(7, entity.id)
    }
  }
}
