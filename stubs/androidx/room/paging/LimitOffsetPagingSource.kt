// Stand-in for androidx.room:room-paging's LimitOffsetPagingSource (that artifact is not served):
// pages a Room query with LIMIT/OFFSET, counts its rows first and invalidates itself when one of
// the given tables changes. Only the members the app calls (constructor, convertRows) and what
// PagingSource needs.
package androidx.room.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.util.performSuspending
import java.util.concurrent.atomic.AtomicBoolean

abstract class LimitOffsetPagingSource<Value : Any>(
    private val sourceQuery: RoomRawQuery,
    private val db: RoomDatabase,
    vararg tables: String,
) : PagingSource<Int, Value>() {
    private val observer = object : InvalidationTracker.Observer(arrayOf(*tables)) {
        override fun onInvalidated(tables: Set<String>) = invalidate()
    }
    private val registered = AtomicBoolean(false)

    override val jumpingSupported: Boolean get() = true

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Value> {
        if (registered.compareAndSet(false, true)) {
            db.invalidationTracker.addObserver(observer)
            registerInvalidatedCallback { db.invalidationTracker.removeObserver(observer) }
        }
        val itemCount = performSuspending(db, true, false) { connection ->
            connection.prepare("SELECT COUNT(*) FROM ( ${sourceQuery.sql} )").use { statement ->
                sourceQuery.getBindingFunction().invoke(statement)
                if (statement.step()) statement.getInt(0) else 0
            }
        }
        val key = params.key ?: 0
        val limit = if (params is LoadParams.Prepend) minOf(key, params.loadSize) else params.loadSize
        val offset = when (params) {
            is LoadParams.Prepend -> maxOf(0, key - params.loadSize)
            is LoadParams.Append -> key
            is LoadParams.Refresh -> if (key >= itemCount) maxOf(0, itemCount - params.loadSize) else key
        }
        // ?998/?999 come after the source query's own numbered parameters (SQLite allows 999).
        val pageQuery = RoomRawQuery("SELECT * FROM ( ${sourceQuery.sql} ) LIMIT ?998 OFFSET ?999") { statement ->
            sourceQuery.getBindingFunction().invoke(statement)
            statement.bindLong(998, limit.toLong())
            statement.bindLong(999, offset.toLong())
        }
        val data = convertRows(pageQuery, itemCount)
        val nextPos = offset + data.size
        // Returns the page even if a watched table changed while loading, unlike room-paging's
        // source, which then gives LoadResult.Invalid.
        return LoadResult.Page(
            data = data,
            prevKey = if (offset <= 0 || data.isEmpty()) null else offset,
            nextKey = if (data.isEmpty() || nextPos >= itemCount) null else nextPos,
            itemsBefore = offset,
            itemsAfter = maxOf(0, itemCount - nextPos),
        )
    }

    protected open suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int): List<Value> =
        throw UnsupportedOperationException("convertRows")

    override fun getRefreshKey(state: PagingState<Int, Value>): Int? =
        state.anchorPosition?.let { maxOf(0, it - state.config.initialLoadSize / 2) }
}
