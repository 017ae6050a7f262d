/*
 * Exercises AiDatabase's two DAOs directly on an in-memory Room database. Conversations are
 * inserted and looked up by conversation id, by conversation id plus owner, and as the latest. One
 * is then moved to a server id and owner. Messages are then inserted and read back by id, as a
 * conversation's latest and first, and counted.
 */
package com.talvono.ai.core.database

import androidx.room.Room
import com.talvono.ai.core.database.model.ConversationEntity
import com.talvono.ai.core.database.model.MessageEntity
import com.talvono.ai.core.database.model.Participant
import com.talvono.ai.core.database.model.UserMessage
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The AI chat's Room database: conversations and messages are written, found again, and a conversation takes over a new id. */
@RunWith(RobolectricTestRunner::class)
class AiDatabaseTest {
    @Test
    fun conversationsAndMessagesAreStoredReadAndUpdated() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AiDatabase::class.java).build()
        val conversations = db.getConversationDao()
        // The first argument is the row id, the second the owner and the last the conversation id.
        // "b" has the larger numbers (2L, 20L) and is the one expected back as latest.
        conversations.insertConversations(listOf(
            ConversationEntity("a", "owner", null, null, 1L, 10L, "conv-a"),
            ConversationEntity("b", "owner", null, null, 2L, 20L, "conv-b"),
        ))
        assertEquals("a", conversations.getConversation("conv-a")!!.id)
        assertEquals("b", conversations.findConversation("conv-b", "owner")!!.id)
        // The owner must match too: a right conversation id with another owner finds nothing.
        assertNull(conversations.findConversation("conv-b", "someone else"))
        assertEquals("conv-b", conversations.getLatestConversation()!!.conversationId)

        // a local conversation takes over the id and owner the server assigned
        conversations.updateConversationMessages("conv-a", "conv-server", "server-owner")
        // The old conversation id finds nothing afterwards, while the row keeps its local id "a".
        assertNull(conversations.getConversation("conv-a"))
        assertEquals("a", conversations.findConversation("conv-server", "server-owner")!!.id)

        // One question object is shared by both messages below.
        val question = UserMessage("hello", emptyList(), emptyList())

        val messages = db.getMessageDao()
        // The messages are written under "conv-a", although that conversation now carries
        // "conv-server"; the message queries below look them up by the same string.
        messages.insertMessages(listOf(
            MessageEntity("m1", null, "conv-a", "msg-1", Participant.USER, null, question, 1L, 1L, null, null, listOf("x", "y"), null),
            MessageEntity("m2", null, "conv-a", "msg-2", Participant.USER, null, question, 2L, 2L, null, null, null, null),
        ))
        // The suggestions list comes back with the same elements in the same order.
        assertEquals(listOf("x", "y"), messages.getMessageById("m1")!!.suggestions)
        // m2's numbers (2L) are larger than m1's (1L): m2 is expected as the latest and m1 as the
        // first.
        assertEquals("m2", messages.getLatestMessage("conv-a")!!.id)
        assertEquals("m1", messages.getFirstMessage("conv-a")!!.id)
        assertEquals(2, messages.countMessages("conv-a"))
        db.close()
    }
}
