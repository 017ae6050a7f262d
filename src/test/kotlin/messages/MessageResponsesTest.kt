/*
 * Builds server message rows by hand and checks how toMessageEntity and mergeMessageEntity turn
 * them into stored MessageEntity values. A row authored "AI" becomes a model entity that keeps the
 * id passed in, and a blank answer is replaced by the app's empty-response text with an error
 * code. A row authored "u1" merged into the entity sent earlier takes the server's message id,
 * time and file URLs, but keeps the local id.
 */
package messages

import app.di.AiApplication
import com.squareup.moshi.Moshi
import com.talvono.ai.core.database.model.DocumentInfo
import com.talvono.ai.core.database.model.MediaFile
import com.talvono.ai.core.database.model.MessageEntity
import com.talvono.ai.core.database.model.MessageStatus
import com.talvono.ai.core.database.model.Participant
import com.talvono.ai.core.database.model.UserMessage
import com.talvono.ai.core.network.model.MessageResponse
import com.talvono.browser.oversea.R
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The message-list mediator's rows: the server's messages become stored model and user rows. */
@RunWith(RobolectricTestRunner::class)
class MessageResponsesTest {
    /**
     * Every row has message id m1, conversation c1 and time 5000 ms; only the author, text and
     * comma-separated file URLs vary.
     */
    private fun row(author: String, text: String, textUrls: String = "") = MessageResponse(
        "o", "m1", Date(5000), "org", "u1", "c1", "m0", author, text, "", "", textUrls, "", "", "", "", "", null,
    )

    @Test
    fun modelRowsKeepTheStoredIdAndABlankAnswerShowsTheEmptyText() {
        val app = RuntimeEnvironment.getApplication() as AiApplication
        // The id passed in, "local-1", becomes entity.id, while the server's m1 lands in
        // messageId.
        val entity = row("AI", "Hello").toMessageEntity(app, Moshi.Builder().build(), "local-1", null)
        assertEquals(listOf("local-1", "c1", "m1", "Hello", "text"), listOf(entity.id, entity.conversationId, entity.messageId, entity.modelMessage?.text, entity.modelMessage?.type))
        assertEquals(Participant.MODEL to MessageStatus.RECEIVED, entity.participant to entity.messageStatus)
        // A single space counts as a blank answer; here no local id is given.
        val blank = row("AI", " ").toMessageEntity(app, Moshi.Builder().build(), null, null)
        // The expected text is read from resources, so it follows the test's locale.
        assertEquals(listOf(app.getString(R.string.chat_empty_response), "LOCAL_E0001"), listOf(blank.modelMessage?.text, blank.modelMessage?.errorCode))
    }

    @Test
    fun userRowsMergeIntoTheSentRowWithTheServersFileUrls() {
        val doc = DocumentInfo("a.pdf", "DOCUMENT", 3, MediaFile("content://a", ""), "application/pdf")
        val doc2 = DocumentInfo("b.pdf", "DOCUMENT", 3, MediaFile("content://b", ""), "application/pdf")
        // The sent entity has an empty messageId and two documents that only have local content
        // URIs.
        val sent = MessageEntity("local-2", null, "c1", "", Participant.USER, null, UserMessage("Hi", emptyList(), listOf(doc, doc2)), 1, 1, null, null, null)
        // The two URLs in the row land on the two documents in the same order, a.pdf on the first
        // and b.pdf on the second.
        val merged = row("u1", "Hi", "https://files/a.pdf,https://files/b.pdf").mergeMessageEntity(sent)
        assertEquals("local-2" to "m1", merged.id to merged.messageId)
        assertEquals(listOf("https://files/a.pdf", "https://files/b.pdf"), merged.userMessage?.documentList?.map { it.documentPath.remotePath })
        // The sent entity's createTime of 1 is replaced by the server's Date(5000), counted in
        // milliseconds.
        assertEquals(5000L, merged.createTime)
    }
}
