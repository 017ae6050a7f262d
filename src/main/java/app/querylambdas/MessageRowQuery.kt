package app.querylambdas

import androidx.sqlite.SQLiteConnection
import com.talvono.ai.core.database.model.MessageEntity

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
}
