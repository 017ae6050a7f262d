/*
 * Stores and reads chat messages in a Room database. Each suspend operation runs through
 * performSuspending: reads as read-only calls outside a transaction, writes as writable calls
 * inside one. Some statements are prepared inline and closed in finally; others are handed to
 * separate block objects along with their SQL, arguments or this DAO. The upsert adapter pairs a
 * full-row INSERT with a full-row UPDATE keyed by id. Paging goes through MessagePagingSource,
 * which loads each page through this DAO's database.
 */
package app.chat.data

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import app.callbacks.ClearMessagesBlock
import app.callbacks.MessageComponents
import app.converters.ModelMessageConverter
import app.converters.UserMessageConverter
import androidx.room.EntityInsertAdapter
import app.lists.StringListConverter
import app.participants.ParticipantConverter
import androidx.room.RoomRawQuery
import androidx.room.EntityUpsertAdapter
import app.querylambdas.RowQueryBlock
import app.querylambdas.MessageRowQuery
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import dbutil.DbUtil
import androidx.room.util.appendPlaceholders
import androidx.room.EntityDeleteOrUpdateAdapter
import com.talvono.ai.core.database.model.MessageEntity
import com.talvono.ai.core.database.model.MessageStatus

/**
 * The database every performSuspending call here runs on; MessagePagingSource reads it back
 * through this DAO.
 */
class MessageDaoImpl(val database: RoomDatabase) : MessageDao {
    @JvmField val participantConverter = ParticipantConverter(6)

    @JvmField val modelMessageConverter = ModelMessageConverter()

    @JvmField val userMessageConverter = UserMessageConverter()

    @JvmField val statusConverter = DbUtil()

    @JvmField val suggestionsConverter = StringListConverter()

    /**
     * Room's upsert adapter tries the INSERT first and, on a unique or primary-key conflict, runs
     * the UPDATE for the same entity; each half binds its own statement, so its indexes must
     * follow that statement's column list.
     */
    val upsertAdapter: EntityUpsertAdapter<MessageEntity> = EntityUpsertAdapter(
        object : EntityInsertAdapter<MessageEntity>() {
            // Binds placeholders 1 to 13 in the order of the column list in createQuery; shifting
            // one side without the other writes values into the wrong columns.
            public override fun bind(statement: SQLiteStatement, entity: MessageEntity) {
                statement.bindText(1, entity.id)
                val userId = entity.userId
                // Each nullable column binds NULL explicitly, so no index is left without a value
                // for this entity.
                if (userId == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, userId)
                }
                statement.bindText(3, entity.conversationId)
                statement.bindText(4, entity.messageId)
                val participant = entity.participant
                // The participant is stored as its Int value widened to Long, e.g. a value of 2 is
                // written as 2L.
                statement.bindLong(5, participant.value.toLong())
                val modelMessage = entity.modelMessage
                // A null modelMessage skips the converter and stores NULL; otherwise its text form
                // is stored.
                val modelMessageText =
                    if (modelMessage == null) null else ModelMessageConverter.fromModelMessage(modelMessage)
                if (modelMessageText == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, modelMessageText)
                }
                val userMessage = entity.userMessage
                val userMessageText =
                    if (userMessage == null) null else UserMessageConverter.fromUserMessage(userMessage)
                if (userMessageText == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, userMessageText)
                }
                statement.bindLong(8, entity.createTime)
                statement.bindLong(9, entity.updateTime)
                val replyToMessageId = entity.replyToMessageId
                if (replyToMessageId == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindText(10, replyToMessageId)
                }
                val messageStatus = entity.messageStatus
                val statusValue: Int? = if (messageStatus == null) null else messageStatus.value
                if (statusValue == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindLong(11, statusValue.toLong())
                }
                val suggestions = entity.suggestions
                // Suggestions become one comma-joined text, e.g. ["yes", "no"] is stored as
                // yes,no; a null list stores NULL.
                val suggestionsText = if (suggestions != null) suggestions.joinToString(",") else null
                if (suggestionsText == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindText(12, suggestionsText)
                }
                val errorText = entity.errorText
                // Column 13 is the last placeholder, so returning right after binding NULL leaves
                // nothing unbound.
                if (errorText == null) {
                    statement.bindNull(13)
                    return
                }
                statement.bindText(13, errorText)
            }

            public override fun createQuery(): String {
                return "INSERT INTO `message` (`id`,`userId`,`conversationId`,`messageId`,`participant`,`modelMessage`,`userMessage`,`createTime`,`updateTime`,`replyToMessageId`,`messageStatus`,`suggestions`,`errorText`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"
            }
        },
        object : EntityDeleteOrUpdateAdapter<MessageEntity>() {
            // Repeats the insert bindings for indexes 1 to 13, which fill the SET list, then binds
            // the id once more at 14; since id is also set to itself, the row keeps its key.
            public override fun bind(statement: SQLiteStatement, entity: MessageEntity) {
                statement.bindText(1, entity.id)
                val userId = entity.userId
                if (userId == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, userId)
                }
                statement.bindText(3, entity.conversationId)
                statement.bindText(4, entity.messageId)
                val participant = entity.participant
                statement.bindLong(5, participant.value.toLong())
                val modelMessage = entity.modelMessage
                val modelMessageText =
                    if (modelMessage == null) null else ModelMessageConverter.fromModelMessage(modelMessage)
                if (modelMessageText == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, modelMessageText)
                }
                val userMessage = entity.userMessage
                val userMessageText =
                    if (userMessage == null) null else UserMessageConverter.fromUserMessage(userMessage)
                if (userMessageText == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, userMessageText)
                }
                statement.bindLong(8, entity.createTime)
                statement.bindLong(9, entity.updateTime)
                val replyToMessageId = entity.replyToMessageId
                if (replyToMessageId == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindText(10, replyToMessageId)
                }
                val messageStatus = entity.messageStatus
                val statusValue: Int? = if (messageStatus == null) null else messageStatus.value
                if (statusValue == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindLong(11, statusValue.toLong())
                }
                val suggestions = entity.suggestions
                val suggestionsText = if (suggestions != null) suggestions.joinToString(",") else null
                if (suggestionsText == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindText(12, suggestionsText)
                }
                val errorText = entity.errorText
                if (errorText == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindText(13, errorText)
                }
                // Key for the WHERE clause
                statement.bindText(14, entity.id)
            }

            // Rewrites every column of the row whose id matches; when no row has that id, nothing
            // changes.
            public override fun createQuery(): String {
                return "UPDATE `message` SET `id` = ?,`userId` = ?,`conversationId` = ?,`messageId` = ?,`participant` = ?,`modelMessage` = ?,`userMessage` = ?,`createTime` = ?,`updateTime` = ?,`replyToMessageId` = ?,`messageStatus` = ?,`suggestions` = ?,`errorText` = ? WHERE `id` = ?"
            }
        },
    )

    /**
     * MessageInsertion gets this DAO and the list and runs as one writable transaction, so its
     * writes commit or roll back together.
     */
    override suspend fun insertMessages(messages: List<MessageEntity>) {
        performSuspending(database, false, true, MessageInsertion(0, this, messages))
    }

    override suspend fun getMessageById(id: String): MessageEntity? {
        return performSuspending(database, true, false, MessageRowQuery("SELECT * FROM message WHERE id = ?", id)) // MessageLookup case 0
    }

    override suspend fun getMessageByMessageId(messageId: String): MessageEntity? {
        // Looks up by messageId, a column separate from id, through RowQueryBlock in a read-only
        // call.
        return performSuspending(database, true, false, RowQueryBlock(2, messageId, this))
    }

    /**
     * The override narrows the return type to MessagePagingSource, which Kotlin allows because it
     * is a PagingSource subtype.
     */
    override fun getMessagesPagingSource(conversationId: String): MessagePagingSource {
        // createTime DESC puts the newest messages at offset 0, and later pages go further back in
        // time.
        val query = RoomRawQuery(
            "SELECT * FROM message WHERE conversationId = ? ORDER BY createTime DESC",
            MessageComponents(conversationId, 4),
        )
        // Listing the message table lets the paging source be invalidated and reloaded after
        // writes to it.
        val tables = arrayOf("message")
        return MessagePagingSource(query, this, database, tables)
    }

    /**
     * Returns the earliest message whose messageId does not match 'local_%', or null; in LIKE the
     * underscore matches any one character, so ids such as localA1 are skipped too.
     */
    override suspend fun getFirstMessage(conversationId: String): MessageEntity? {
        return performSuspending(database, true, false, MessageRowQuery( // DaoActionLambda case 1
            "SELECT * FROM message WHERE conversationId = ? AND messageId NOT LIKE 'local_%' ORDER BY createTime ASC LIMIT 1", conversationId))
    }

    /**
     * Picks the newest row whose participant equals '0'; DESC order with LIMIT 1 keeps only the
     * largest createTime.
     */
    override suspend fun getLatestMessage(conversationId: String): MessageEntity? {
        return performSuspending(database, true, false, MessageRowQuery( // TaskCallback case 2
            "SELECT * FROM message WHERE conversationId = ? AND participant = '0' ORDER BY createTime DESC LIMIT 1", conversationId))
    }

    /**
     * LocalMessagesQuery gets the conversation, the cutoff time and this DAO in a read-only call;
     * the result is cast to a message list.
     */
    override suspend fun getMessagesSince(conversationId: String, sinceTime: Long): List<MessageEntity> {
        return performSuspending(database, true, false, LocalMessagesQuery(conversationId, sinceTime, this)) as List<MessageEntity>
    }

    override suspend fun countMessages(conversationId: String): Int {
        return performSuspending(database, true, false, ConversationQuery(conversationId, 1)) as Int
    }

    override suspend fun deleteMessagesByConversations(conversationIds: List<String>) {
        // One placeholder per id, e.g. three ids give DELETE FROM message WHERE conversationId IN
        // (?,?,?), so ids are bound as values, not pasted into the SQL.
        val builder = StringBuilder("DELETE FROM message WHERE conversationId IN (")
        appendPlaceholders(builder, conversationIds.size)
        val sql = builder.append(")").toString()
        performSuspending(database, false, true, ConversationsDeletion(1, sql, conversationIds))
    }

    override suspend fun deleteMessageByMessageId(messageId: String) {
        // Prepares, binds and steps inline; finally closes the statement even when step throws.
        performSuspending(database, false, true) { _connection: SQLiteConnection -> // ActionDispatcher case 3
            val statement = _connection.prepare("DELETE FROM message WHERE messageId = ?")
            try {
                statement.bindText(1, messageId)
                statement.step()
            } finally {
                statement.close()
            }
        }
    }

    override suspend fun deleteMessage(messageId: String) {
        performSuspending(database, false, true, MessageDeletion(messageId, 0))
    }

    override suspend fun deleteAllMessages() {
        performSuspending(database, false, true, ClearMessagesBlock(5))
    }

    /**
     * Binds the messageId argument to the conversationId placeholder and the literal 1 as the new
     * status, so every row of that conversation whose participant is '1', '2' or '3' changes in
     * one statement.
     */
    override suspend fun markReceiving(messageId: String) {
        val status = MessageStatus.RECEIVING
        performSuspending(database, false, true) { _connection: SQLiteConnection -> // StateAction case 0
            val statement = _connection.prepare("UPDATE message SET messageStatus = ? WHERE conversationId = ? AND participant in ('1','2','3')")
            try {
                statement.bindLong(1, 1)
                statement.bindText(2, messageId)
                statement.step()
            } finally {
                statement.close()
            }
        }
    }

    /**
     * MessageListQuery gets this DAO and the id and runs as a writable call inside a transaction.
     */
    override suspend fun resetReceivingStatus(messageId: String) {
        val status = MessageStatus.RECEIVING
        performSuspending(database, false, true, MessageListQuery(this, messageId))
    }
}
