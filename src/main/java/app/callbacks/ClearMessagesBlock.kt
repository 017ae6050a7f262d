package app.callbacks

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/** deleteAllMessages's block (TransformFunction case 5): drops the messages that belong to no conversation. */
class ClearMessagesBlock(val kind: Int) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) = connection.execSQL("DELETE FROM message WHERE conversationId = ''")
}
