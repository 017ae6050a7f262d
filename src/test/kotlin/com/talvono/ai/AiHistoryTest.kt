package com.talvono.ai

import android.database.sqlite.SQLiteDatabase
import androidx.compose.ui.semantics.SemanticsActions
import com.talvono.browser.oversea.R
import localserver.LocalServers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import localserver.AiChatService.standInAnswer as answerTo

/** The AI chat's history (the chat's back arrow): past conversations show (older ones as it is scrolled), open again and are deleted (selected, or swiped open; a cancelled one stays). */
@RunWith(RobolectricTestRunner::class)
class AiHistoryTest {
    private fun AiScreen.openHistory(vararg questions: String) {
        click(topBar().first())
        waitFor("the history") { questions.all { node(it) != null } && field() == null }
        settle()
    }

    private fun AiScreen.conversations(question: String) =
        column("SELECT conversationId FROM conversation WHERE userMessage LIKE ?", "%$question%")

    /** Swipes [question]'s row open and taps the button it uncovers: the delete confirmation shows. */
    private fun AiScreen.swipeOpenAndDelete(question: String) {
        val text = node(question)!!.boundsInRoot
        touch(text.center, text.center.copy(x = text.center.x - 100))
        repeat(10) { idle() }
        // A real tap where the uncovered button lies, at the row's end: the delete confirmation, not a ticked row.
        touch(clickables { text.center.y in it.top..it.bottom }.maxBy { it.boundsInRoot.right }.boundsInRoot.center)
        waitFor("the confirmation") { node(activity.getString(R.string.history_delete_title)) != null }
    }

    @Test
    fun aPastConversationShowsInTheHistoryAndOpensAgain() {
        val chat = AiScreen.open()
        val question = "Which planet has the most moons"
        chat.ask(question)
        chat.openHistory(question)
        assertTrue(chat.texts().contains(answerTo(question)))
        chat.clickText(question)
        chat.waitFor("the conversation again") { chat.field() != null }
        chat.settle()
        // The conversation's question and answer show again, read from the AI database.
        assertTrue(chat.texts().toString(), question in chat.texts() && answerTo(question) in chat.texts())
        assertEquals(1, chat.conversations(question).size)
        chat.settle()
        // The reopened conversation took the place of the one the history was opened from: back leaves the chat.
        chat.activity.onBackPressedDispatcher.onBackPressed()
        chat.idle()
        assertTrue(chat.activity.isFinishing)
    }

    @Test
    fun theHistoryLoadsOlderConversationsAsItIsScrolled() {
        val chat = AiScreen.open()
        val question = "Name a long river"
        chat.ask(question)
        // 70 older conversations, copies of this one under their own question (more than the pager's first load).
        SQLiteDatabase.openDatabase(chat.activity.getDatabasePath("ai-database").path, null, SQLiteDatabase.OPEN_READWRITE).use { db ->
            for (n in 1..70) db.execSQL(
                "INSERT INTO conversation SELECT id || ?, ownerId, replace(userMessage, ?, ?), modelMessage, createTime - ?, updateTime - ?, conversationId || ? FROM conversation WHERE userMessage LIKE ?",
                arrayOf<Any>("-$n", question, "Older question $n", n * 1000L, n * 1000L, "-$n", "%$question%"),
            )
        }
        chat.openHistory(question)
        val list = { chat.nodes().first { SemanticsActions.ScrollBy in it.config } }
        chat.waitFor("the oldest conversation") { list().config[SemanticsActions.ScrollBy].action!!.invoke(0f, 5000f); chat.node("Older question 70") != null }
        chat.settle()
    }

    @Test
    fun aRowSwipedOpenInEditModeUncoversItsDeleteButton() {
        val chat = AiScreen.open()
        val question = "What is the tallest mountain on earth"
        chat.ask(question)
        chat.openHistory(question)
        chat.click(chat.clickables().minBy { it.boundsInRoot.top - it.boundsInRoot.left / 1000 }) // edit
        chat.swipeOpenAndDelete(question)
        chat.clickText(chat.activity.getString(R.string.dialog_confirm))
        chat.waitFor("the conversation to go") { chat.node(question) == null }
        chat.settle()
    }

    @Test
    fun selectedConversationsAreDeletedHereAndOnTheServer() {
        val server = LocalServers.start()
        val chat = AiScreen.open()
        val (first, second) = "How long is a marathon" to "Why is the sea salty"
        chat.ask(first)
        chat.click(chat.topBar().last()) // new conversation
        chat.ask(second)
        val firstId = chat.conversations(first).single()
        chat.openHistory(first, second)
        // The top bar's edit action starts the selection; a tap on a row selects it.
        chat.click(chat.clickables().minBy { it.boundsInRoot.top - it.boundsInRoot.left / 1000 })
        // A swiped row's delete, cancelled, leaves that row out of the next deletion.
        chat.swipeOpenAndDelete(second)
        chat.clickText(chat.activity.getString(R.string.dialog_cancel))
        chat.waitFor("the question to close") { chat.node(chat.activity.getString(R.string.history_delete_title)) == null }
        chat.clickText(first)
        // The bottom bar's delete icon, then the dialog's confirmation.
        val bar = chat.clickables().maxOf { it.boundsInRoot.center.y }
        chat.click(chat.clickables { kotlin.math.abs(it.center.y - bar) < 25 }.maxBy { it.boundsInRoot.right })
        chat.waitFor("the confirmation") { chat.node(chat.activity.getString(R.string.history_delete_title)) != null }
        chat.clickText(chat.activity.getString(R.string.dialog_confirm))
        chat.waitFor("the first conversation to go") { chat.node(first) == null }
        assertTrue(chat.node(second) != null)
        assertTrue(chat.conversations(first).isEmpty())
        assertEquals(1, chat.conversations(second).size)
        assertTrue(server.received().any { it.path == "/api/v1/delete-chat-list" && firstId in it.bodyText() })
        assertFalse(server.received().any { it.path == "/api/v1/delete-chat-list" && chat.conversations(second).single() in it.bodyText() })
        chat.settle()
    }
}
