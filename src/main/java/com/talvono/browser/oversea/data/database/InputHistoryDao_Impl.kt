/*
 * Implements InputHistoryDao over the input_history table with prepared SQLite statements run
 * through Room's suspending helpers. Reads use read-only connections and map each row to an
 * InputHistoryEntity by column index. Writes run in a transaction, either as direct DELETE
 * statements or through the insert and update adapters, whose bind methods fill parameters in the
 * column order of their SQL. insertOrUpdateInputHistory delegates to the base class inside one
 * transaction.
 */
package com.talvono.browser.oversea.data.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.talvono.browser.oversea.data.bean.InputHistoryEntity

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class InputHistoryDao_Impl(
  __db: RoomDatabase,
) : InputHistoryDao() {
  /**
   * The database that every query and adapter call in this class goes through.
   */
  private val __db: RoomDatabase

  private val __insertAdapterOfInputHistoryEntity: EntityInsertAdapter<InputHistoryEntity>

  private val __updateAdapterOfInputHistoryEntity: EntityDeleteOrUpdateAdapter<InputHistoryEntity>

  init {
    this.__db = __db
    this.__insertAdapterOfInputHistoryEntity = InputHistoryInsertAdapter()
    this.__updateAdapterOfInputHistoryEntity = InputHistoryUpdateAdapter()
  }

  public override suspend fun clearInputHistory() {
    // The false and true flags request a writable connection inside a transaction; the statement
    // removes every row.
    performSuspending(__db, false, true) { _connection ->
      val _stmtDeleteAll: String = "DELETE FROM input_history"
      _connection.prepare(_stmtDeleteAll).use { _stmt ->
        _stmt.step()
      }
    }
  }


  public override suspend fun getAllInputHistory(): List<InputHistoryEntity> {
    // Returns newest first, so rows with ts 300, 100 and 200 come back as 300, 200, 100; an empty
    // table yields an empty list.
    val _sql: String = "SELECT * FROM input_history ORDER BY ts DESC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // getColumnIndexOrThrow fails at once if the result lacks a needed column, and resolving
        // each index once avoids a lookup per row.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfIsUrl: Int = getColumnIndexOrThrow(_stmt, "isUrl")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfTs: Int = getColumnIndexOrThrow(_stmt, "ts")
        val _result: MutableList<InputHistoryEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: InputHistoryEntity
          val _tmpId: Long?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId)
          }
          val _tmpIsUrl: Boolean
          val _tmp: Int
          // isUrl is stored as an integer, and any non-zero value maps to true.
          _tmp = _stmt.getLong(_columnIndexOfIsUrl).toInt()
          _tmpIsUrl = _tmp != 0
          val _tmpContent: String
          // content is NOT NULL in the schema, so it is read without a null check.
          _tmpContent = _stmt.getText(_columnIndexOfContent)
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpTs: Long
          _tmpTs = _stmt.getLong(_columnIndexOfTs)
          _item = InputHistoryEntity(_tmpId,_tmpIsUrl,_tmpContent,_tmpTitle,_tmpTs)
          _result.add(_item)
        }
        _result
      } finally {
        // finally closes the statement even when mapping a row throws.
        _stmt.close()
      }
    }
  }

  public override suspend fun getInputHistoryByContent(content: String): InputHistoryEntity? {
    // LIMIT 1 returns a single row even when several share the same content; without ORDER BY,
    // which row comes back is not fixed.
    val _sql: String = "SELECT * FROM input_history WHERE content = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, content)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfIsUrl: Int = getColumnIndexOrThrow(_stmt, "isUrl")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfTs: Int = getColumnIndexOrThrow(_stmt, "ts")
        val _result: InputHistoryEntity?
        if (_stmt.step()) {
          val _tmpId: Long?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId)
          }
          val _tmpIsUrl: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsUrl).toInt()
          _tmpIsUrl = _tmp != 0
          val _tmpContent: String
          _tmpContent = _stmt.getText(_columnIndexOfContent)
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpTs: Long
          _tmpTs = _stmt.getLong(_columnIndexOfTs)
          _result = InputHistoryEntity(_tmpId,_tmpIsUrl,_tmpContent,_tmpTitle,_tmpTs)
        } else {
          // When no row matches, the result is null rather than an exception.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * With INSERT OR REPLACE, a null id lets SQLite assign the next AUTOINCREMENT key, while an
   * existing id replaces that row's values.
   */
  public override suspend fun insertInputHistory(inputHistoryEntity: InputHistoryEntity) {
    performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfInputHistoryEntity.insert(_connection, inputHistoryEntity)
    }
  }

  /**
   * Matches the row by id. A null id binds NULL into the WHERE clause, and id = NULL matches no
   * row, so nothing changes.
   */
  public override suspend fun updateInputHistory(inputHistoryEntity: InputHistoryEntity) {
    performSuspending(__db, false, true) { _connection ->
      __updateAdapterOfInputHistoryEntity.handle(_connection, inputHistoryEntity)
    }
  }

  // Runs the base implementation inside a single transaction
  public override suspend fun insertOrUpdateInputHistory(history: InputHistoryEntity) {
    // If the base logic throws, every write it made is rolled back.
    performInTransactionSuspending(__db) {
      super@InputHistoryDao_Impl.insertOrUpdateInputHistory(history)
    }
  }

  /**
   * Binds isUrl as 1 or 0, then the limit. For example, limit = 5 with isUrl = true gives at most
   * five URL rows, newest first; in SQLite a negative limit means no bound.
   */
  public override suspend fun getRecentInputHistory(limit: Int, isUrl: Boolean): List<InputHistoryEntity> {
    val _sql: String = "SELECT * FROM input_history WHERE isUrl = ? ORDER BY ts DESC LIMIT ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmp: Int = if (isUrl) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, limit.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfIsUrl: Int = getColumnIndexOrThrow(_stmt, "isUrl")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfTs: Int = getColumnIndexOrThrow(_stmt, "ts")
        val _result: MutableList<InputHistoryEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: InputHistoryEntity
          val _tmpId: Long?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId)
          }
          val _tmpIsUrl: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsUrl).toInt()
          _tmpIsUrl = _tmp_1 != 0
          val _tmpContent: String
          _tmpContent = _stmt.getText(_columnIndexOfContent)
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpTs: Long
          _tmpTs = _stmt.getLong(_columnIndexOfTs)
          _item = InputHistoryEntity(_tmpId,_tmpIsUrl,_tmpContent,_tmpTitle,_tmpTs)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteInputHistory(content: String) {
    performSuspending(__db, false, true) { _connection ->
      val _sql: String = "DELETE FROM input_history WHERE content = ?"
      // Removes every row whose content matches exactly; content has no unique constraint, so all
      // duplicates are removed.
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, content)
        _stmt.step()
      }
    }
  }

  /**
   * Parameter positions 1 to 5 map to id, isUrl, content, title and ts, in the order listed in the
   * INSERT.
   */
  private class InputHistoryInsertAdapter() : EntityInsertAdapter<InputHistoryEntity>() {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `input_history` (`id`,`isUrl`,`content`,`title`,`ts`) VALUES (?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: InputHistoryEntity) {
      // Binding NULL for a missing id is what makes SQLite generate a new key.
      if (entity.id == null) {
        statement.bindNull(1)
      } else {
        statement.bindLong(1, entity.id)
      }
      val _tmp: Int = if (entity.isUrl) 1 else 0
      statement.bindLong(2, _tmp.toLong())
      statement.bindText(3, entity.content)
      if (entity.title == null) {
        statement.bindNull(4)
      } else {
        statement.bindText(4, entity.title)
      }
      statement.bindLong(5, entity.ts)
    }
  }

  /**
   * OR ABORT makes a constraint violation abort the statement with an error instead of skipping
   * the row.
   */
  private class InputHistoryUpdateAdapter() : EntityDeleteOrUpdateAdapter<InputHistoryEntity>() {
    protected override fun createQuery(): String =
        "UPDATE OR ABORT `input_history` SET `id` = ?,`isUrl` = ?,`content` = ?,`title` = ?,`ts` = ? WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: InputHistoryEntity) {
      if (entity.id == null) {
        statement.bindNull(1)
      } else {
        statement.bindLong(1, entity.id)
      }
      val _tmp: Int = if (entity.isUrl) 1 else 0
      statement.bindLong(2, _tmp.toLong())
      statement.bindText(3, entity.content)
      if (entity.title == null) {
        statement.bindNull(4)
      } else {
        statement.bindText(4, entity.title)
      }
      statement.bindLong(5, entity.ts)
      // The sixth parameter is the WHERE key. It is the same id as position 1, so the key column
      // is rewritten to its own value.
      if (entity.id == null) {
        statement.bindNull(6)
      } else {
        statement.bindLong(6, entity.id)
      }
    }
  }
}
