/*
 * Turns SQLite rows into conversation and message entities. invoke chooses the query by kind, and
 * any kind other than 1 is a message lookup. It closes the prepared statement through use, even
 * when reading throws. messageRow is also used by MessageRowQuery.
 */
package app.querylambdas

import androidx.room.RoomRawQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.talvono.ai.core.database.model.ConversationEntity
import com.talvono.ai.core.database.model.MessageEntity
import com.talvono.ai.core.database.model.MessageStatus
import com.talvono.ai.core.database.model.Participant
import message.codec.ModelMessageJson
import message.codec.UserMessageJson

/**
 * Row reads run through performSuspending. kind 1: argument is a conversation page query, the
 * result its ConversationEntity rows; kind 2: argument is a messageId, the result its
 * MessageEntity or null.
 */
class RowQueryBlock<R>(private val kind: Int, private val argument: Any, private val dao: Any) : (SQLiteConnection) -> R {
    /**
     * The result is cast unchecked, so R must match kind: List<ConversationEntity> for 1 and
     * MessageEntity? otherwise. A mismatch raises a ClassCastException where the caller uses the
     * result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(connection: SQLiteConnection): R = when (kind) {
        1 -> {
            val query = argument as RoomRawQuery
            // The raw query's own binding function fills its arguments before the first step.
            connection.prepare(query.sql).use { statement ->
                query.getBindingFunction().invoke(statement)
                val rows = ArrayList<ConversationEntity>()
                // No matching row leaves the list empty.
                while (statement.step()) rows.add(conversationRow(statement))
                rows
            }
        }
        else -> connection.prepare("SELECT * FROM message WHERE messageId = ?").use { statement ->
            statement.bindText(1, argument as String)
            // Only the first matching row is read; none gives null.
            if (statement.step()) messageRow(statement) else null
        }
    } as R

    private fun conversationRow(s: SQLiteStatement): ConversationEntity {
        fun text(name: String) = getColumnIndexOrThrow(s, name).let { if (s.isNull(it)) null else s.getText(it) }
        // A NULL id or conversationId throws through !!, and a missing column throws from
        // getColumnIndexOrThrow.
        return ConversationEntity(
            text("id")!!,
            text("ownerId"),
            UserMessageJson.fromJson(text("userMessage")),
            ModelMessageJson.fromJson(text("modelMessage")),
            s.getLong(getColumnIndexOrThrow(s, "createTime")),
            s.getLong(getColumnIndexOrThrow(s, "updateTime")),
            text("conversationId")!!,
        )
    }
}

/** The statement's current row as a MessageEntity. */
internal fun messageRow(s: SQLiteStatement): MessageEntity {
    fun text(name: String) = getColumnIndexOrThrow(s, name).let { if (s.isNull(it)) null else s.getText(it) }
    fun long(name: String) = getColumnIndexOrThrow(s, name).let { if (s.isNull(it)) null else s.getLong(it) }
    // participant, createTime and updateTime must be non-null. Stored ints map to enum entries by
    // value, and an unknown value makes first throw. Suggestions are split on commas, so "a,b"
    // gives two items.
    return MessageEntity(
        text("id")!!,
        text("userId"),
        text("conversationId")!!,
        text("messageId")!!,
        long("participant")!!.toInt().let { v -> Participant.entries.first { it.value == v } },
        ModelMessageJson.fromJson(text("modelMessage")),
        UserMessageJson.fromJson(text("userMessage")),
        long("createTime")!!,
        long("updateTime")!!,
        text("replyToMessageId"),
        long("messageStatus")?.toInt()?.let { v -> MessageStatus.entries.first { it.value == v } },
        text("suggestions")?.split(","),
        text("errorText"),
    )
}
