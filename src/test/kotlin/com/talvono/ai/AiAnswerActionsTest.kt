package com.talvono.ai

import android.database.sqlite.SQLiteDatabase
import com.talvono.browser.oversea.R
import localserver.LocalServers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import localserver.AiChatService.standInAnswer as answerTo

/** What a chat message offers: re-answer and feedback under an answer (copy and share: AiConversationTest), a location choice */
@RunWith(RobolectricTestRunner::class)
class AiAnswerActionsTest {
    private fun sent(path: String) = LocalServers.start().received().filter { it.path.startsWith(path) }

    /** The stored answers (message ids) whose text answers [question]. */
    private fun AiScreen.answerIds(question: String) =
        column("SELECT messageId FROM message WHERE participant = '1' AND modelMessage LIKE ?", "%${answerTo(question)}%")

    @Test
    fun reAnswerAsksTheQuestionAgainAndReplacesTheAnswer() {
        val chat = AiScreen.open()
        val question = "What colour is the sky on Mars"
        chat.ask(question)
        val first = chat.answerIds(question).single()
        chat.endlessFrames = true // the new answer's loading dots
        chat.click(chat.actionsUnder(answerTo(question))[2]) // copy, share, re-answer ... feedback
        chat.waitFor("the new answer") { chat.answerIds(question).let { it.size == 1 && it[0] != first } && answerTo(question) in chat.texts() }
        assertEquals(2, sent("/api/v1/send-message").count { question in it.bodyText() })
        assertNotEquals(first, chat.answerIds(question).single())
        chat.settle()
    }

    @Test
    fun feedbackOnAnAnswerIsSentWithItsCategory() {
        val chat = AiScreen.open()
        val question = "How many legs does a spider have"
        chat.ask(question)
        val answerId = chat.answerIds(question).single()
        chat.endlessFrames = true // the feedback menu is a Popup
        chat.click(chat.actionsUnder(answerTo(question)).last())
        val feedback = chat.activity.getString(R.string.feedback_dialogs_text)
        chat.waitFor("the feedback menu") { chat.node(feedback) != null }
        chat.clickText(feedback)
        val title = chat.activity.getString(R.string.feedback_title)
        chat.waitFor("the feedback sheet") { chat.node(title) != null }
        chat.clickText(chat.activity.getString(R.string.feedback_category_incorrect_answer))
        chat.clickText(chat.activity.getString(R.string.feedback_submit))
        chat.waitFor("the feedback at the server") {
            sent("/api/v1/send-feedback").any { answerId in it.bodyText() && "\"category\":2" in it.bodyText() }
        }
        chat.waitFor("the sheet to close") { chat.node(title) == null }
        chat.settle()
    }

    @Test
    fun aChosenLocationIsSentAsTheNextQuestion() {
        val chat = AiScreen.open()
        val question = "What is the weather like"
        chat.ask(question)
        // The answer offers places to choose from (a weather_locations reply, stored as the chat stores a formatted one).
        val choices = """{"text":"","type":"weather_locations","weatherLocations":{"list":[{"citycode":"101","cityName":"Lima",""" +
            """"administrativearea":"Lima Province","country":"Peru"}],"questionTemplate":"Weather in {city}"}}"""
        SQLiteDatabase.openDatabase(chat.activity.getDatabasePath("ai-database").path, null, SQLiteDatabase.OPEN_READWRITE).use {
            it.execSQL("UPDATE message SET modelMessage = ? WHERE messageId = ?", arrayOf(choices, chat.answerIds(question).single()))
        }
        chat.click(chat.topBar().first()) // the history, then the conversation again
        chat.waitFor("the history") { chat.node(question) != null && chat.field() == null }
        chat.clickText(question)
        val place = "Lima-Lima Province-Peru"
        chat.waitFor("the places") { chat.node(place) != null }
        chat.clickText(place)
        chat.waitFor("the answer for the place") { answerTo(place) in chat.texts() }
        val request = sent("/api/v1/send-message").last().bodyText()
        assertTrue(request, "\"text\":\"$place\"" in request && "Weather in {city}" in request)
        chat.settle()
    }
}
