/*
 * Checks DefaultMessageRepository's clean-ups against an in-memory Room database. Rows are built
 * by one helper and written in a single upsert. Then a conversation-scoped clean-up and a delete
 * by server message id run, and what remains is read back through the same repository. Everything
 * runs inside runBlocking, so each repository call has finished before the assertion after it.
 */
package com.talvono.ai.core.data

import androidx.room.Room
import app.di.AiApplication
import com.talvono.ai.core.data.repository.DefaultMessageRepository
import com.talvono.ai.core.database.AiDatabase
import com.talvono.ai.core.database.model.MessageEntity
import com.talvono.ai.core.database.model.ModelMessage
import com.talvono.ai.core.database.model.Participant
import com.talvono.ai.core.database.model.UserMessage
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The message clean-ups the chat runs: opening a conversation and asking for an answer again. */
@RunWith(RobolectricTestRunner::class)
class MessageRepositoryTest {
    /**
     * Builds a row whose server message id is "msg-" plus the local id. A non-null answer becomes
     * the model text, and only USER rows get a question, so a MODEL row with a null answer carries
     * neither. Both numeric stamps are 1L and the trailing fields are null.
     */
    private fun message(id: String, conversation: String, participant: Participant, answer: String?) = MessageEntity(
        id, null, conversation, "msg-$id", participant, answer?.let { ModelMessage(it, "text") },
        UserMessage("question $id", emptyList(), emptyList()).takeIf { participant == Participant.USER }, 1L, 1L, null, null, null, null)

    /**
     * Five rows: in conv-a a question, a model answer with text and a model answer without text;
     * one question in conv-b; and one question whose conversation id is the empty string.
     */
    @Test
    fun openingAConversationKeepsTheOthersAndReAnswerDeletesOnlyTheOldAnswer() = runBlocking {
        // In memory, so every run starts with no rows and nothing is left after close.
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AiDatabase::class.java).build()
        // The cast throws unless Robolectric's application is an AiApplication.
        val repository = DefaultMessageRepository(RuntimeEnvironment.getApplication() as AiApplication, db.getMessageDao(), db.getConversationDao())
        repository.upsertMessages(listOf(
            message("q1", "conv-a", Participant.USER, null), message("a1", "conv-a", Participant.MODEL, "answer"),
            message("a0", "conv-a", Participant.MODEL, null), message("q2", "conv-b", Participant.USER, null),
            message("q3", "", Participant.USER, null),
        ))
        // The view model's start: a pending answer left without text and messages of no conversation go; the rest stay.
        repository.deleteDirtyMessages("conv-a")
        assertNull(repository.getMessageById("a0"))
        assertNull(repository.getMessageById("q3"))
        // conv-a had three rows and only a0 went, leaving q1 and a1. conv-b keeps its single row,
        // although only conv-a was passed.
        assertEquals(2, repository.getMessageCount("conv-a"))
        assertEquals(1, repository.getMessageCount("conv-b"))
        // Re-answer deletes the answer by its server message id.
        repository.deleteMessageByMessageId("msg-a1")
        assertNull(repository.getMessageById("a1"))
        // q1 shares the conversation but its server id is "msg-q1", so the delete by "msg-a1"
        // leaves it.
        assertEquals("q1", repository.getMessageById("q1")!!.id)
        db.close()
    }
}
