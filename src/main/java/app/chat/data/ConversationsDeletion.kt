package app.chat.data

import androidx.sqlite.SQLiteConnection

/** Runs the given DELETE with the ids bound to its placeholders in order. */
class ConversationsDeletion(val kind: Int, val sql: String, val ids: List<String>) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        connection.prepare(sql).use { statement ->
            ids.forEachIndexed { i, id -> statement.bindText(i + 1, id) }
            statement.step()
        }
    }
}
