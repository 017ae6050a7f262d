/*
 * Pages messages with Room's limit/offset paging, which windows the DAO's query and invalidates on
 * writes to the listed tables. Each page is read back through the DAO's database in a read-only
 * call.
 */
package app.chat.data

import androidx.room.RoomDatabase
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.performSuspending
import androidx.room.RoomRawQuery
import com.talvono.ai.core.database.model.MessageEntity

class MessagePagingSource(
    query: RoomRawQuery,
    val dao: MessageDaoImpl,
    database: RoomDatabase,
    tables: Array<String>,
) : LimitOffsetPagingSource<MessageEntity>(query, database, *tables) {

    public override suspend fun convertRows(db: RoomRawQuery, query: Int): List<MessageEntity> {
        return performSuspending(dao.database, true, false, MessageListQuery(1, db, dao)) as List<MessageEntity>
    }
}
