/*
 * Four tests of the conversation screen through AiScreen, each comparing against answerTo for its
 * question. Requests are read back from LocalServers. The last test registers a service built from
 * a copy of the chat data with freePoints set to 0, and restores the file-backed service in
 * finally, so the tests that follow get normal answers.
 */
package com.talvono.ai

import android.content.ClipboardManager
import android.content.Intent
import com.talvono.browser.oversea.R
import java.io.File
import localserver.AiChatService
import localserver.LocalServers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import localserver.AiChatService.standInAnswer as answerTo

/** The AI chat's conversation screen: a new conversation, copy and share under an answer, an answer the server refuses. */
@RunWith(RobolectricTestRunner::class)
class AiConversationTest {
    /**
     * Reads the requests recorded by the server that LocalServers.start() returns, keeping those
     * whose path starts with the prefix.
     */
    private fun sent(path: String) = LocalServers.start().received().filter { it.path.startsWith(path) }

    @Test
    fun newConversationClearsTheChatAndTheNextQuestionStartsAnother() {
        val chat = AiScreen.open()
        val first = "What is the capital of Peru"
        chat.ask(first)
        // The rightmost top-bar clickable is the new-conversation action, in the order
        // AiScreen.topBar gives.
        chat.click(chat.topBar().last())
        // Both the question and its answer must be gone before the next question is asked.
        chat.waitFor("an empty chat") { chat.node(first) == null && chat.node(answerTo(first)) == null }
        chat.ask("What is the capital of Chile")
        // The second question goes without the first one's conversation id, so the server starts another.
        assertTrue(sent("/api/v1/send-message").last().bodyText().contains("\"chat\":\"\""))
        assertTrue(chat.node(first) == null)
        chat.settle()
    }

    @Test
    fun copyPutsTheAnswerOnTheClipboard() {
        val chat = AiScreen.open()
        val question = "Name a prime number above ninety"
        chat.ask(question)
        // actionsUnder lists the icons left to right; index 0 is copy.
        chat.click(chat.actionsUnder(answerTo(question))[0])
        val clip = chat.activity.getSystemService(ClipboardManager::class.java).primaryClip!!
        assertEquals(answerTo(question), clip.getItemAt(0).text.toString())
        chat.settle()
    }

    @Test
    fun shareSendsTheAnswerAsText() {
        val chat = AiScreen.open()
        val question = "Suggest a name for a cat"
        chat.ask(question)
        // Index 1 is share.
        chat.click(chat.actionsUnder(answerTo(question))[1])
        val chooser = shadowOf(chat.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser carries the share intent in EXTRA_INTENT.
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(answerTo(question), share.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals("text/plain", share.type)
        chat.settle()
    }

    @Test
    fun anAccountOutOfPointsGetsTheLimitNoticeInsteadOfAnAnswer() {
        val server = LocalServers.start()
        val data = File.createTempFile("ai-chat", ".json").apply {
            // Matches any spacing after the colon and any digits: "freePoints": 20 becomes
            // "freePoints": 0.
            writeText(File("stubs/localserver/ai-chat.json").readText().replace(Regex("\"freePoints\": *\\d+"), "\"freePoints\": 0"))
        }
        server.register(AiChatService.HOST, AiChatService(data))
        try {
            val chat = AiScreen.open()
            val notice = chat.activity.getString(R.string.error_account_e0001)
            // Waits for the notice and its action icons in place of the usual answer.
            chat.ask("Tell me a joke", answer = notice)
            assertTrue(chat.node(answerTo("Tell me a joke")) == null)
            chat.settle()
        } finally {
            // Runs even when the test fails, then removes the temporary copy.
            AiChatService.register(server, File("stubs/localserver/ai-chat.json"))
            data.delete()
        }
    }
}
