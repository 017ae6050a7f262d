package ai.database.schema

import androidx.room.l_2
import com.talvono.ai.core.database.AiDatabase_Impl
import app.text.f_2

/**
 * The first hash passed here is the same value written to room_master_table when the tables are
 * created.
 */
internal class AiDatabaseOpenCallback(val database: AiDatabase_Impl) :
    l_2(
        4,
        "dec5c7387c9883c4d1eca9da9de1687e",
        "c2a583e31a56d187a52dd002165e8597"
    ) {

    /**
     * Fresh-database path: creates both tables with exactly the columns that g later expects.
     */
    override fun a(connection: o3.a_2) {
        A5.c_2.j(
            connection,
            "CREATE TABLE IF NOT EXISTS `message` (`id` TEXT NOT NULL, `userId` TEXT, `conversationId` TEXT NOT NULL, `messageId` TEXT NOT NULL, `participant` INTEGER NOT NULL, `modelMessage` TEXT, `userMessage` TEXT, `createTime` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `replyToMessageId` TEXT, `messageStatus` INTEGER, `suggestions` TEXT, `errorText` TEXT, PRIMARY KEY(`id`))"
        )
        A5.c_2.j(
            connection,
            "CREATE TABLE IF NOT EXISTS `conversation` (`id` TEXT NOT NULL, `ownerId` TEXT, `userMessage` TEXT, `modelMessage` TEXT, `createTime` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `conversationId` TEXT NOT NULL, PRIMARY KEY(`id`))"
        )
        A5.c_2.j(
            connection,
            "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)"
        )
        // INSERT OR REPLACE on the fixed id 42 keeps a single row holding the identity hash.
        A5.c_2.j(
            connection,
            "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'dec5c7387c9883c4d1eca9da9de1687e')"
        )
    }

    /**
     * Drops only the two entity tables; room_master_table is left in place.
     */
    override fun b(connection: o3.a_2) {
        A5.c_2.j(connection, "DROP TABLE IF EXISTS `message`")
        A5.c_2.j(connection, "DROP TABLE IF EXISTS `conversation`")
    }

    override fun c(connection: o3.a_2) {
    }

    override fun d(connection: o3.a_2) {
        database.s(connection)
    }

    override fun e(connection: o3.a_2) {
    }

    override fun f(connection: o3.a_2) {
        androidx.room.util.a_2.a(connection)
    }

    /**
     * Compares each table's live layout against the expected one. The first mismatch returns false
     * with both layouts in the message; otherwise it returns true with no message.
     */
    override fun g(connection: o3.a_2): l_2.a_2 {
        val _columnsMessage: kotlin.collections.MutableMap<kotlin.String, f_2.a_2> = mutableMapOf()
        // The first argument is 1 only for id, the primary key. The not-null flags must mirror the
        // NOT NULL clauses in the CREATE statements above, or validation fails.
        _columnsMessage.put(
            "id",
            f_2.a_2(1, "id", "TEXT", null, true, 1)
        )
        _columnsMessage.put(
            "userId",
            f_2.a_2(0, "userId", "TEXT", null, false, 1)
        )
        _columnsMessage.put(
            "conversationId",
            f_2.a_2(0, "conversationId", "TEXT", null, true, 1)
        )
        _columnsMessage.put(
            "messageId",
            f_2.a_2(0, "messageId", "TEXT", null, true, 1)
        )
        _columnsMessage.put(
            "participant",
            f_2.a_2(0, "participant", "INTEGER", null, true, 1)
        )
        _columnsMessage.put(
            "modelMessage",
            f_2.a_2(0, "modelMessage", "TEXT", null, false, 1)
        )
        _columnsMessage.put(
            "userMessage",
            f_2.a_2(0, "userMessage", "TEXT", null, false, 1)
        )
        _columnsMessage.put(
            "createTime",
            f_2.a_2(0, "createTime", "INTEGER", null, true, 1)
        )
        _columnsMessage.put(
            "updateTime",
            f_2.a_2(0, "updateTime", "INTEGER", null, true, 1)
        )
        _columnsMessage.put(
            "replyToMessageId",
            f_2.a_2(0, "replyToMessageId", "TEXT", null, false, 1)
        )
        _columnsMessage.put(
            "messageStatus",
            f_2.a_2(0, "messageStatus", "INTEGER", null, false, 1)
        )
        _columnsMessage.put(
            "suggestions",
            f_2.a_2(0, "suggestions", "TEXT", null, false, 1)
        )
        _columnsMessage.put(
            "errorText",
            f_2.a_2(0, "errorText", "TEXT", null, false, 1)
        )
        // Both sets are empty because neither table declares foreign keys or indices. A key or
        // index added to a CREATE statement must also be listed here.
        val _foreignKeysMessage: kotlin.collections.MutableSet<Nothing> = mutableSetOf()
        val _indicesMessage: kotlin.collections.MutableSet<Nothing> = mutableSetOf()
        val _infoMessage: f_2 =
            f_2(
                "message",
                _columnsMessage,
                _foreignKeysMessage,
                _indicesMessage
            )
        val _existingMessage: f_2 = f_2.b_2.a(
            connection,
            "message"
        )
        // message is checked first, and a mismatch there returns before conversation is read.
        if (!_infoMessage.equals(_existingMessage)) {
            return l_2.a_2(
                false,
                "message(com.talvono.ai.core.database.model.MessageEntity).\n Expected:\n" + _infoMessage +
                    "\n Found:\n" + _existingMessage
            )
        }
        // Same column list, in the same order, as the conversation CREATE statement above.
        val _columnsConversation: kotlin.collections.MutableMap<kotlin.String, f_2.a_2> =
            mutableMapOf()
        _columnsConversation.put(
            "id",
            f_2.a_2(1, "id", "TEXT", null, true, 1)
        )
        _columnsConversation.put(
            "ownerId",
            f_2.a_2(0, "ownerId", "TEXT", null, false, 1)
        )
        _columnsConversation.put(
            "userMessage",
            f_2.a_2(0, "userMessage", "TEXT", null, false, 1)
        )
        _columnsConversation.put(
            "modelMessage",
            f_2.a_2(0, "modelMessage", "TEXT", null, false, 1)
        )
        _columnsConversation.put(
            "createTime",
            f_2.a_2(0, "createTime", "INTEGER", null, true, 1)
        )
        _columnsConversation.put(
            "updateTime",
            f_2.a_2(0, "updateTime", "INTEGER", null, true, 1)
        )
        _columnsConversation.put(
            "conversationId",
            f_2.a_2(0, "conversationId", "TEXT", null, true, 1)
        )
        val _foreignKeysConversation: kotlin.collections.MutableSet<Nothing> = mutableSetOf()
        val _indicesConversation: kotlin.collections.MutableSet<Nothing> = mutableSetOf()
        val _infoConversation: f_2 =
            f_2(
                "conversation",
                _columnsConversation,
                _foreignKeysConversation,
                _indicesConversation
            )
        val _existingConversation: f_2 = f_2.b_2.a(
            connection,
            "conversation"
        )
        if (!_infoConversation.equals(_existingConversation)) {
            return l_2.a_2(
                false,
                "conversation(com.talvono.ai.core.database.model.ConversationEntity).\n Expected:\n" +
                    _infoConversation + "\n Found:\n" + _existingConversation
            )
        }
        return l_2.a_2(true, null)
    }
}
