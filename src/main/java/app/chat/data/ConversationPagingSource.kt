/*
 * Supplies conversation entities to Room's limit/offset paging, which windows the query and
 * watches the given tables.
 */
package app.chat.data

import androidx.room.RoomDatabase
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.performSuspending
import androidx.room.RoomRawQuery
import app.querylambdas.RowQueryBlock
import com.talvono.ai.core.database.dao.ConversationDao_Impl

class ConversationPagingSource(
    query: RoomRawQuery,
    val dao: ConversationDao_Impl,
    database: RoomDatabase,
    tables: Array<String>,
) : LimitOffsetPagingSource<com.talvono.ai.core.database.model.ConversationEntity>(query, database, *tables) {

    /**
     * Each page's rows are read through RowQueryBlock in a read-only call on the DAO's database,
     * outside a transaction.
     */
    public override suspend fun convertRows(db: RoomRawQuery, query: Int): List<com.talvono.ai.core.database.model.ConversationEntity> {
        return performSuspending(dao.__db, true, false, RowQueryBlock(1, db, dao))
    }
}
