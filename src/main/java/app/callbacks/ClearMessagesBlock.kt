package app.callbacks

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/** deleteAllMessages's block: empties the message table. */
class ClearMessagesBlock(val kind: Int) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) = connection.execSQL("DELETE FROM message")
}
