package app.chat.data

import androidx.sqlite.SQLiteConnection
import com.talvono.ai.core.database.model.MessageEntity

/** insertMessages's block: upserts the messages through the DAO's adapter. */
class MessageInsertion(val kind: Int, val dao: MessageDaoImpl, val messages: List<MessageEntity>) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) = dao.upsertAdapter.upsert(connection, messages)
}
