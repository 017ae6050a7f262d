package app.querylambdas

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.talvono.ai.core.database.model.MessageEntity
import com.talvono.ai.core.database.model.MessageStatus
import com.talvono.ai.core.database.model.Participant
import message.codec.ModelMessageJson
import message.codec.UserMessageJson

/**
 * The message reads of MessageDaoImpl whose merged-lambda cases stay out of the build
 * (MessageLookup 0, DaoActionLambda 1, TaskCallback 2): [sql] with [args] bound from 1, the
 * first row as a MessageEntity, or null when no row matches.
 */
class MessageRowQuery(private val sql: String, private vararg val args: String) : (SQLiteConnection) -> MessageEntity? {
    override fun invoke(connection: SQLiteConnection): MessageEntity? = connection.prepare(sql).use { statement ->
        args.forEachIndexed { i, arg -> statement.bindText(i + 1, arg) }
        if (statement.step()) messageRow(statement) else null
    }

    private fun messageRow(s: SQLiteStatement): MessageEntity {
        fun text(name: String) = getColumnIndexOrThrow(s, name).let { if (s.isNull(it)) null else s.getText(it) }
        fun long(name: String) = getColumnIndexOrThrow(s, name).let { if (s.isNull(it)) null else s.getLong(it) }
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
}
