/*
 * Concrete Room database that the Room runtime drives through the hooks overridden here. It
 * supplies the open delegate, an invalidation tracker over the message and conversation tables,
 * one migration, and the table list used when all data is wiped. DAO instances are built lazily on
 * first access and then reused. Each DAO receives this database, so its calls run through this
 * instance.
 */
package com.talvono.ai.core.database

import androidx.room.InvalidationTracker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import com.talvono.ai.core.database.dao.ConversationDao
import kotlin.reflect.KClass
import androidx.room.RoomOpenDelegate
import ai.database.schema.AiDatabaseOpenCallback
import ai.database.schema.Migration4To5
import app.chat.data.MessageDao
import app.chat.data.MessageDaoImpl
import com.talvono.ai.core.database.dao.ConversationDao_Impl

/**
 * AiDatabase_Impl - Room 数据库实现类（Model层）
 *
 * 继承自 AiDatabase，由 Room 编译时自动生成，负责连接管理、DAO 实例化和自动迁移。
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
class AiDatabase_Impl : AiDatabase() {
    /**
     * Built on the first getMessageDao call and cached. Kotlin's default lazy is synchronized, so
     * concurrent first calls still share one instance.
     */
    private val messageDaoLazy: Lazy<MessageDao> = lazy { MessageDaoImpl(this) }

    private val conversationDaoLazy: Lazy<ConversationDao> = lazy { ConversationDao_Impl(this) }

    override fun createOpenDelegate(): RoomOpenDelegate = AiDatabaseOpenCallback(this)

    /**
     * Observers are keyed by these table names, so a name here must match the real table for
     * change notifications to fire. No shadow tables or views are registered.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTablesMap: MutableMap<String, String> = mutableMapOf()
        val viewTables: MutableMap<String, Set<String>> = mutableMapOf()
        return InvalidationTracker(
            this,
            shadowTablesMap,
            viewTables,
            "message",
            "conversation"
        )
    }

    /**
     * The spec map is not consulted, and the returned list always holds exactly one migration.
     */
    override fun createAutoMigrations(autoMigrationSpecsMap: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val autoMigrations: MutableList<Migration> = mutableListOf()
        autoMigrations.add(Migration4To5(1, 2))
        return autoMigrations
    }

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> =
        mutableSetOf()

    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> = mutableMapOf<KClass<*>, List<KClass<*>>>().also {
        val emptyList = emptyList<KClass<*>>()
        it[MessageDao::class] = emptyList
        it[ConversationDao::class] = emptyList
    }

    override fun clearAllTables() {
        // Both tables are emptied. A table added to the schema must also be listed here, or it
        // will survive a clear.
        super.performClear(false, "message", "conversation")
    }

    override fun getMessageDao(): MessageDao = messageDaoLazy.value

    override fun getConversationDao(): ConversationDao = conversationDaoLazy.value

    /**
     * Exposes the protected base initializer so other code in this module can start invalidation
     * tracking on a given connection.
     */
    internal fun initInvalidationTracker(connection: androidx.sqlite.SQLiteConnection) = internalInitInvalidationTracker(connection)
}
