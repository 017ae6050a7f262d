/*
 * Implements ConversationDao on top of a Room database. Every call runs through performSuspending,
 * with reads flagged read-only and writes flagged to run in a transaction. Entities are written by
 * an upsert adapter that binds seven columns in table order and encodes the user and model
 * messages as JSON through the codec objects. readConversation decodes rows back the same way for
 * every single-row lookup. Paged observation hands a raw query to ConversationPagingSource.
 * insertOrUpdateConversations wraps the interface's merge logic in one suspending transaction, so
 * its read and its write happen together.
 */
package com.talvono.ai.core.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.room.EntityInsertAdapter
import message.codec.ModelMessageJson
import message.codec.UserMessageJson
import com.talvono.ai.core.database.model.ConversationEntity
import com.talvono.ai.core.database.model.ModelMessage
import com.talvono.ai.core.database.model.UserMessage
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomRawQuery
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.chat.data.ConversationPagingSource
import app.chat.data.ConversationQuery
import app.chat.data.ConversationUpdateAction
import app.chat.data.StringListInsertAction
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow

/**
 * ConversationDao_Impl - 会话数据访问对象实现（Model层）
 *
 * 由 Room 编译时自动生成的 DAO 实现类，封装会话的数据库增删改查操作。
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
class ConversationDao_Impl(
    __db: RoomDatabase,
) : ConversationDao {
    /**
     * Set once in init; every query and write method runs against this database.
     */
    val __db: RoomDatabase

    /**
     * Pairs an INSERT with an UPDATE keyed by id. An upsert tries the insert first and falls back
     * to the update when the insert hits a unique-constraint conflict.
     */
    val __upsertAdapterOfConversationEntity: EntityUpsertAdapter<ConversationEntity>

    /**
     * The same codec object encodes in every bind and decodes in readConversation, so stored
     * user-message JSON round-trips through one format.
     */
    val userMessageConverter = UserMessageJson

    /**
     * Model-message counterpart of the user-message codec, used for both writing and reading.
     */
    val modelMessageConverter = ModelMessageJson

    init {
        this.__db = __db
        // 该插入适配器创建后不被保存
        val __entityUpsertionAdapterOfConversationEntity = object : EntityInsertAdapter<ConversationEntity>() {
            protected override fun createQuery(): String = "INSERT OR IGNORE INTO `conversation` (`id`,`ownerId`,`userMessage`,`modelMessage`,`createTime`,`updateTime`,`conversationId`) VALUES (?,?,?,?,?,?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: ConversationEntity) {
                statement.bindText(1, entity.id)
                val ownerId: String? = entity.ownerId
                if (ownerId == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, ownerId)
                }
                val userMessage: UserMessage? = entity.userMessage
                if (userMessage == null) {
                    statement.bindNull(3)
                } else {
                    val userMessageString: String? = this@ConversationDao_Impl.userMessageConverter.toJson(userMessage)
                    if (userMessageString == null) statement.bindNull(3) else statement.bindText(3, userMessageString)
                }
                val modelMessage: ModelMessage? = entity.modelMessage
                if (modelMessage == null) {
                    statement.bindNull(4)
                } else {
                    val modelMessageString: String? = this@ConversationDao_Impl.modelMessageConverter.toJson(modelMessage)
                    if (modelMessageString == null) statement.bindNull(4) else statement.bindText(4, modelMessageString)
                }
                statement.bindLong(5, entity.createTime)
                statement.bindLong(6, entity.updateTime)
                statement.bindText(7, entity.conversationId)
            }
        }

        this.__upsertAdapterOfConversationEntity = EntityUpsertAdapter<ConversationEntity>(
            object : EntityInsertAdapter<ConversationEntity>() {
                // The column order in this statement fixes placeholders 1 to 7 in bind below.
                // Reordering one without the other stores values in the wrong columns.
                protected override fun createQuery(): String = "INSERT INTO `conversation` (`id`,`ownerId`,`userMessage`,`modelMessage`,`createTime`,`updateTime`,`conversationId`) VALUES (?,?,?,?,?,?,?)"

                protected override fun bind(statement: SQLiteStatement, entity: ConversationEntity) {
                    // id and conversationId are bound as text with no null branch. ownerId and
                    // both messages bind NULL when absent.
                    statement.bindText(1, entity.id)
                    val ownerId: String? = entity.ownerId
                    if (ownerId == null) {
                        statement.bindNull(2)
                    } else {
                        statement.bindText(2, ownerId)
                    }
                    val userMessage: UserMessage? = entity.userMessage
                    if (userMessage == null) {
                        statement.bindNull(3)
                    } else {
                        // A message whose codec returns null is stored as NULL, just like a
                        // missing message, so reading it back yields null.
                        val userMessageString: String? =
                            this@ConversationDao_Impl.userMessageConverter.toJson(userMessage)
                        if (userMessageString == null) statement.bindNull(3) else statement.bindText(3, userMessageString)
                    }
                    val modelMessage: ModelMessage? = entity.modelMessage
                    if (modelMessage == null) {
                        statement.bindNull(4)
                    } else {
                        val modelMessageString: String? =
                            this@ConversationDao_Impl.modelMessageConverter.toJson(modelMessage)
                        if (modelMessageString == null) statement.bindNull(4) else statement.bindText(4, modelMessageString)
                    }
                    statement.bindLong(5, entity.createTime)
                    statement.bindLong(6, entity.updateTime)
                    statement.bindText(7, entity.conversationId)
                }
            },
            object : EntityDeleteOrUpdateAdapter<ConversationEntity>() {
                // Placeholder 8 is the WHERE id. The row is matched by id, and every column,
                // including conversationId, is rewritten from the entity.
                protected override fun createQuery(): String = "UPDATE `conversation` SET `id` = ?,`ownerId` = ?,`userMessage` = ?,`modelMessage` = ?,`createTime` = ?,`updateTime` = ?,`conversationId` = ? WHERE `id` = ?"

                protected override fun bind(statement: SQLiteStatement, entity: ConversationEntity) {
                    statement.bindText(1, entity.id)
                    val ownerId: String? = entity.ownerId
                    if (ownerId == null) {
                        statement.bindNull(2)
                    } else {
                        statement.bindText(2, ownerId)
                    }
                    val userMessage: UserMessage? = entity.userMessage
                    if (userMessage == null) {
                        statement.bindNull(3)
                    } else {
                        val userMessageString: String? =
                            this@ConversationDao_Impl.userMessageConverter.toJson(userMessage)
                        if (userMessageString == null) statement.bindNull(3) else statement.bindText(3, userMessageString)
                    }
                    val modelMessage: ModelMessage? = entity.modelMessage
                    if (modelMessage == null) {
                        statement.bindNull(4)
                    } else {
                        val modelMessageString: String? =
                            this@ConversationDao_Impl.modelMessageConverter.toJson(modelMessage)
                        if (modelMessageString == null) statement.bindNull(4) else statement.bindText(4, modelMessageString)
                    }
                    statement.bindLong(5, entity.createTime)
                    statement.bindLong(6, entity.updateTime)
                    statement.bindText(7, entity.conversationId)
                    // Binds the WHERE clause with the same id as placeholder 1, so the matched row
                    // keeps its id.
                    statement.bindText(8, entity.id)
                }
            }
        )
    }

    /**
     * The query has no placeholders, so the binder lambda does nothing. Rows come newest
     * updateTime first, and the DAO, database and table name are handed to the paging source.
     */
    public override fun observeAllConversations(): ConversationPagingSource {
        val sql = "SELECT * FROM conversation ORDER BY updateTime DESC"
        val _statement = RoomRawQuery (sql) { _: SQLiteStatement -> } // DispatchLambda2 case 3
        return ConversationPagingSource(
            _statement,
            this,
            __db,
            arrayOf("conversation")
        )
    }

    /**
     * Writes the whole list inside one transaction, so a failure part-way through leaves none of
     * the list applied.
     */
    override suspend fun insertConversations(conversations: List<ConversationEntity>): Unit = performSuspending(__db, false, true) { _connection: SQLiteConnection -> __upsertAdapterOfConversationEntity.upsert(_connection, conversations) } // ActionLambda case 2

    public override suspend fun deleteConversations(conversationIds: List<String>) {
        // The IN list needs one ? per id, so placeholders are appended at run time. For three ids
        // the SQL ends in "in (?,?,?)".
        val _stringBuilder: StringBuilder = StringBuilder(" DELETE FROM conversation WHERE conversationId in (")
        val _inputSize: Int = conversationIds.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        // The action object carries the built SQL and the ids. It is cast to the connection block
        // that performSuspending expects and runs as a write in a transaction.
        performSuspending(__db, false, true, StringListInsertAction(0, _sql, conversationIds) as (SQLiteConnection) -> Unit)
    }

    /**
     * Read-only, with no transaction. conversationId binds to ?1 and ownerId to ?2, so a row is
     * returned only when both match.
     */
    public override suspend fun findConversation(conversationId: String, ownerId: String): ConversationEntity? = performSuspending(__db, true, false) { _connection: SQLiteConnection -> // ConversationQueryAction case 0
        readConversation(_connection, "SELECT * FROM conversation WHERE conversationId = ? AND ownerId = ?", conversationId, ownerId)
    }

    /**
     * The id travels inside a ConversationQuery action, which runs as a write in a transaction.
     */
    public override suspend fun deleteConversation(conversationId: String): Unit = performSuspending(__db, false, true, ConversationQuery(
        conversationId,
        0
    ) as (SQLiteConnection) -> Unit)

    /**
     * The interface's default body runs here in one transaction, so the getConversation read, the
     * updateTime comparison and the insertConversations write happen together.
     */
    public override suspend fun insertOrUpdateConversations(conversation: ConversationEntity): Unit = performInTransactionSuspending(__db) {
        super.insertOrUpdateConversations(conversation)
    }

    /**
     * Matches on conversationId only. The merge logic relies on this to find the stored row
     * whatever its owner.
     */
    public override suspend fun getConversation(conversationId: String): ConversationEntity? = performSuspending(__db, true, false) { _connection: SQLiteConnection -> // TaskCallback case 1
        readConversation(_connection, "SELECT * FROM conversation WHERE conversationId = ?", conversationId)
    }

    /**
     * Returns the row with the greatest updateTime. An empty table gives null, because
     * readConversation finds no row.
     */
    public override suspend fun getLatestConversation(): ConversationEntity? = performSuspending(__db, true, false) { _connection: SQLiteConnection -> // the interface's @Query (MultiActionCallback case 0 sorts ASC)
        readConversation(_connection, "SELECT * FROM conversation ORDER BY updateTime DESC LIMIT 1")
    }

    /**
     * The strings go to ConversationUpdateAction as they are, and this method applies no codec.
     * The declared statement leaves updateTime untouched, so the conversation keeps its place in
     * the updateTime ordering.
     */
    public override suspend fun updateConversationMessages(
        conversationId: String,
        userMessage: String,
        modelMessage: String,
    ): Unit = performSuspending(__db, false, true, ConversationUpdateAction(
        0,userMessage,modelMessage,conversationId
    ) as (SQLiteConnection) -> Unit)

    /**
     * The case bodies of TaskCallback (1), MultiActionCallback (0) and ConversationQueryAction (0), which stay out of the build:
     * the first row of the query, with the message columns parsed from JSON, or null.
     */
    private fun readConversation(_connection: SQLiteConnection, sql: String, vararg args: String): ConversationEntity? {
        // The statement is closed in the finally block whether binding, column lookup or decoding
        // succeeds or throws.
        val _stmt: SQLiteStatement = _connection.prepare(sql)
        try {
            // SQLite parameters are 1-based, so args[0] binds to ?1 and args[1] to ?2.
            args.forEachIndexed { i, arg -> _stmt.bindText(i + 1, arg) }
            // Column indexes are resolved by name before stepping. A missing column throws rather
            // than reading the wrong field.
            val idIndex: Int = getColumnIndexOrThrow(_stmt, "id")
            val ownerIdIndex: Int = getColumnIndexOrThrow(_stmt, "ownerId")
            val userMessageIndex: Int = getColumnIndexOrThrow(_stmt, "userMessage")
            val modelMessageIndex: Int = getColumnIndexOrThrow(_stmt, "modelMessage")
            val createTimeIndex: Int = getColumnIndexOrThrow(_stmt, "createTime")
            val updateTimeIndex: Int = getColumnIndexOrThrow(_stmt, "updateTime")
            val conversationIdIndex: Int = getColumnIndexOrThrow(_stmt, "conversationId")
            // Only the first row is read, and any further matches are ignored. A query with no
            // rows returns null.
            if (!_stmt.step()) return null
            // A NULL column becomes a null message. Non-null text is decoded by the matching codec
            // when the entity is built.
            val userMessageText: String? = if (_stmt.isNull(userMessageIndex)) null else _stmt.getText(userMessageIndex)
            val modelMessageText: String? = if (_stmt.isNull(modelMessageIndex)) null else _stmt.getText(modelMessageIndex)
            // Arguments are positional, so this order must match the ConversationEntity
            // constructor: id, ownerId, userMessage, modelMessage, createTime, updateTime,
            // conversationId.
            return ConversationEntity(
                _stmt.getText(idIndex),
                if (_stmt.isNull(ownerIdIndex)) null else _stmt.getText(ownerIdIndex),
                if (userMessageText == null) null else userMessageConverter.fromJson(userMessageText),
                if (modelMessageText == null) null else modelMessageConverter.fromJson(modelMessageText),
                _stmt.getLong(createTimeIndex),
                _stmt.getLong(updateTimeIndex),
                _stmt.getText(conversationIdIndex),
            )
        } finally {
            _stmt.close()
        }
    }
}
