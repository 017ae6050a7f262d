/*
 * Opens the Room database at schema version 4. On a fresh install it creates the message and
 * conversation tables, and it drops them when Room recreates the database. On open it checks that
 * both existing tables match the columns the code expects. The first hash string passed to the
 * delegate is also written into room_master_table, where Room compares it on later opens. onOpen
 * hooks the database's invalidation tracker to the connection, and onPreMigrate clears FTS sync
 * triggers before migrations run.
 */
package ai.database.schema

import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.talvono.ai.core.database.AiDatabase_Impl

internal class AiDatabaseOpenCallback(val database: AiDatabase_Impl) :
    RoomOpenDelegate(
        4,
        "dec5c7387c9883c4d1eca9da9de1687e",
        "c2a583e31a56d187a52dd002165e8597"
    ) {

    override fun createAllTables(connection: SQLiteConnection) {
        // IF NOT EXISTS lets this run without error over tables that already exist; message has 13
        // columns, with id as its primary key.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `message` (`id` TEXT NOT NULL, `userId` TEXT, `conversationId` TEXT NOT NULL, `messageId` TEXT NOT NULL, `participant` INTEGER NOT NULL, `modelMessage` TEXT, `userMessage` TEXT, `createTime` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `replyToMessageId` TEXT, `messageStatus` INTEGER, `suggestions` TEXT, `errorText` TEXT, PRIMARY KEY(`id`))"
        )
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `conversation` (`id` TEXT NOT NULL, `ownerId` TEXT, `userMessage` TEXT, `modelMessage` TEXT, `createTime` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `conversationId` TEXT NOT NULL, PRIMARY KEY(`id`))"
        )
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)"
        )
        // Row 42 holds the identity hash, and INSERT OR REPLACE keeps a single row no matter how
        // often the tables are created.
        connection.execSQL(
            "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'dec5c7387c9883c4d1eca9da9de1687e')"
        )
    }

    /**
     * Only the two app tables are dropped; room_master_table stays, and its row is replaced on the
     * next createAllTables.
     */
    override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `message`")
        connection.execSQL("DROP TABLE IF EXISTS `conversation`")
    }

    override fun onCreate(connection: SQLiteConnection) {
    }

    override fun onOpen(connection: SQLiteConnection) {
        // Binds the invalidation tracker to this connection so that table changes reach observers
        // of the database.
        database.initInvalidationTracker(connection)
    }

    override fun onPostMigrate(connection: SQLiteConnection) {
    }

    override fun onPreMigrate(connection: SQLiteConnection) {
        // Drops any FTS content-sync triggers through Room's helper before migrations touch the
        // tables.
        dropFtsSyncTriggers(connection)
    }

    /**
     * Builds the expected TableInfo for each table and reads the real one from the connection. At
     * the first mismatch it returns an invalid result that prints both, checking message first;
     * the result is valid only when both tables match. For example, a message table without
     * errorText reads back 12 columns against 13 expected, so it fails here before conversation is
     * checked.
     */
    override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsMessage: kotlin.collections.MutableMap<kotlin.String, TableInfo.Column> = mutableMapOf()
        // Column arguments are name, type, not-null flag, primary-key position, default value and
        // origin. Position 1 marks id as the only key column, and 0 means a column is not part of
        // the key.
        _columnsMessage.put(
            "id",
            TableInfo.Column("id", "TEXT", true, 1, null, 1)
        )
        _columnsMessage.put(
            "userId",
            TableInfo.Column("userId", "TEXT", false, 0, null, 1)
        )
        _columnsMessage.put(
            "conversationId",
            TableInfo.Column("conversationId", "TEXT", true, 0, null, 1)
        )
        _columnsMessage.put(
            "messageId",
            TableInfo.Column("messageId", "TEXT", true, 0, null, 1)
        )
        _columnsMessage.put(
            "participant",
            TableInfo.Column("participant", "INTEGER", true, 0, null, 1)
        )
        _columnsMessage.put(
            "modelMessage",
            TableInfo.Column("modelMessage", "TEXT", false, 0, null, 1)
        )
        _columnsMessage.put(
            "userMessage",
            TableInfo.Column("userMessage", "TEXT", false, 0, null, 1)
        )
        _columnsMessage.put(
            "createTime",
            TableInfo.Column("createTime", "INTEGER", true, 0, null, 1)
        )
        _columnsMessage.put(
            "updateTime",
            TableInfo.Column("updateTime", "INTEGER", true, 0, null, 1)
        )
        _columnsMessage.put(
            "replyToMessageId",
            TableInfo.Column("replyToMessageId", "TEXT", false, 0, null, 1)
        )
        _columnsMessage.put(
            "messageStatus",
            TableInfo.Column("messageStatus", "INTEGER", false, 0, null, 1)
        )
        _columnsMessage.put(
            "suggestions",
            TableInfo.Column("suggestions", "TEXT", false, 0, null, 1)
        )
        _columnsMessage.put(
            "errorText",
            TableInfo.Column("errorText", "TEXT", false, 0, null, 1)
        )
        // The empty sets declare that the expected table has no foreign keys or indices.
        val _foreignKeysMessage: kotlin.collections.MutableSet<Nothing> = mutableSetOf()
        val _indicesMessage: kotlin.collections.MutableSet<Nothing> = mutableSetOf()
        val _infoMessage: TableInfo =
            TableInfo(
                "message",
                _columnsMessage,
                _foreignKeysMessage,
                _indicesMessage
            )
        val _existingMessage: TableInfo = TableInfo.read(
            connection,
            "message"
        )
        if (!_infoMessage.equals(_existingMessage)) {
            return RoomOpenDelegate.ValidationResult(
                false,
                "message(com.talvono.ai.core.database.model.MessageEntity).\n Expected:\n" + _infoMessage +
                    "\n Found:\n" + _existingMessage
            )
        }
        // conversation expects 7 columns, with id as the single primary key and conversationId
        // required, matching the column added by the 2 to 3 migration.
        val _columnsConversation: kotlin.collections.MutableMap<kotlin.String, TableInfo.Column> =
            mutableMapOf()
        _columnsConversation.put(
            "id",
            TableInfo.Column("id", "TEXT", true, 1, null, 1)
        )
        _columnsConversation.put(
            "ownerId",
            TableInfo.Column("ownerId", "TEXT", false, 0, null, 1)
        )
        _columnsConversation.put(
            "userMessage",
            TableInfo.Column("userMessage", "TEXT", false, 0, null, 1)
        )
        _columnsConversation.put(
            "modelMessage",
            TableInfo.Column("modelMessage", "TEXT", false, 0, null, 1)
        )
        _columnsConversation.put(
            "createTime",
            TableInfo.Column("createTime", "INTEGER", true, 0, null, 1)
        )
        _columnsConversation.put(
            "updateTime",
            TableInfo.Column("updateTime", "INTEGER", true, 0, null, 1)
        )
        _columnsConversation.put(
            "conversationId",
            TableInfo.Column("conversationId", "TEXT", true, 0, null, 1)
        )
        val _foreignKeysConversation: kotlin.collections.MutableSet<Nothing> = mutableSetOf()
        val _indicesConversation: kotlin.collections.MutableSet<Nothing> = mutableSetOf()
        val _infoConversation: TableInfo =
            TableInfo(
                "conversation",
                _columnsConversation,
                _foreignKeysConversation,
                _indicesConversation
            )
        val _existingConversation: TableInfo = TableInfo.read(
            connection,
            "conversation"
        )
        // A mismatch here is reported only after message has already passed.
        if (!_infoConversation.equals(_existingConversation)) {
            return RoomOpenDelegate.ValidationResult(
                false,
                "conversation(com.talvono.ai.core.database.model.ConversationEntity).\n Expected:\n" +
                    _infoConversation + "\n Found:\n" + _existingConversation
            )
        }
        // Reached only when both tables match.
        return RoomOpenDelegate.ValidationResult(true, null)
    }
}
