package app.callbacks

import androidx.sqlite.SQLiteStatement

/** Binds a conversation's id to the first parameter of a message query. */
class MessageComponents(val conversationId: String, val kind: Int) : (SQLiteStatement) -> Unit {
    override fun invoke(statement: SQLiteStatement) = statement.bindText(1, conversationId)
}
