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

/** The AI chat's conversation screen: a new conversation, the actions under an answer, an answer the server refuses. */
@RunWith(RobolectricTestRunner::class)
class AiConversationTest {
    private fun sent(path: String) = LocalServers.start().received().filter { it.path.startsWith(path) }

    @Test
    fun newConversationClearsTheChatAndTheNextQuestionStartsAnother() {
        val chat = AiScreen.open()
        val first = "What is the capital of Peru"
        chat.ask(first)
        chat.click(chat.topBar().last())
        chat.waitFor("an empty chat") { chat.node(first) == null && chat.node(answerTo(first)) == null }
        chat.ask("What is the capital of Chile")
        // The second question goes without the first one's conversation id, so the server starts another.
        assertTrue(sent("/api/v1/send-message").last().bodyText().contains("\"chat\":\"\""))
        assertTrue(chat.node(first) == null)
    }

    @Test
    fun copyPutsTheAnswerOnTheClipboard() {
        val chat = AiScreen.open()
        val question = "Name a prime number above ninety"
        chat.ask(question)
        chat.click(chat.actionsUnder(answerTo(question))[0])
        val clip = chat.activity.getSystemService(ClipboardManager::class.java).primaryClip!!
        assertEquals(answerTo(question), clip.getItemAt(0).text.toString())
    }

    @Test
    fun shareSendsTheAnswerAsText() {
        val chat = AiScreen.open()
        val question = "Suggest a name for a cat"
        chat.ask(question)
        chat.click(chat.actionsUnder(answerTo(question))[1])
        val chooser = shadowOf(chat.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(answerTo(question), share.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun reAnswerAsksTheServerAgainForTheLastAnswer() {
        val chat = AiScreen.open()
        val question = "How many legs has a spider"
        chat.ask(question)
        val asked = sent("/api/v1/send-message").size
        chat.click(chat.actionsUnder(answerTo(question))[2])
        chat.waitFor("the question sent again") { sent("/api/v1/send-message").size == asked + 1 }
        assertTrue(sent("/api/v1/send-message").last().bodyText().contains(question))
        chat.waitFor("the new answer") { chat.texts().count { it == answerTo(question) } == 1 && chat.actionsUnder(answerTo(question)).size >= 3 }
        assertEquals(1, chat.texts().count { it == question })
    }

    @Test
    fun feedbackOnAnAnswerReachesTheServer() {
        val chat = AiScreen.open()
        val question = "Is a tomato a fruit"
        chat.ask(question)
        chat.click(chat.actionsUnder(answerTo(question)).last())
        chat.waitFor("the feedback menu") { chat.node(chat.activity.getString(R.string.feedback_dialogs_text)) != null }
        chat.clickText(chat.activity.getString(R.string.feedback_dialogs_text))
        chat.waitFor("the feedback sheet") { chat.node(chat.activity.getString(R.string.feedback_submit)) != null }
        chat.field()!!.config[androidx.compose.ui.semantics.SemanticsActions.SetText].action!!.invoke(androidx.compose.ui.text.AnnotatedString("Too short"))
        chat.clickText(chat.activity.getString(R.string.feedback_submit))
        chat.waitFor("the feedback sent") { sent("/api/v1/send-feedback").isNotEmpty() }
        val answerId = sent("/api/v1/send-message").last().let { Regex("msg_[0-9a-f-]+").findAll(LocalServers.start().received().last { r -> r.path.startsWith("/api/v1/get-message-answer") }.path).first().value }
        assertTrue(sent("/api/v1/send-feedback").last().bodyText().let { "Too short" in it && answerId in it })
    }

    @Test
    fun anAccountOutOfPointsGetsTheLimitNoticeInsteadOfAnAnswer() {
        val server = LocalServers.start()
        val data = File.createTempFile("ai-chat", ".json").apply {
            writeText(File("stubs/localserver/ai-chat.json").readText().replace(Regex("\"freePoints\": *\\d+"), "\"freePoints\": 0"))
        }
        server.register(AiChatService.HOST, AiChatService(data))
        try {
            val chat = AiScreen.open()
            val notice = chat.activity.getString(R.string.error_account_e0001)
            chat.ask("Tell me a joke", answer = notice)
            assertTrue(chat.node(answerTo("Tell me a joke")) == null)
        } finally {
            AiChatService.register(server, File("stubs/localserver/ai-chat.json"))
        }
    }
}
