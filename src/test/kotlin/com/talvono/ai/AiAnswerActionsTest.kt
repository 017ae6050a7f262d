package com.talvono.ai

import com.talvono.browser.oversea.R
import localserver.AiChatService
import localserver.LocalServer
import localserver.LocalServers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast
import org.robolectric.RobolectricTestRunner
import localserver.AiChatService.standInAnswer as answerTo

/** What a chat message offers: re-answer (also under a failed answer) and feedback under an answer (copy and share: AiConversationTest), the places of a weather answer */
@RunWith(RobolectricTestRunner::class)
class AiAnswerActionsTest {
    /**
     * Requests the server from LocalServers.start() has recorded, by path prefix; earlier requests
     * count too, so tests compare counts or take the last.
     */
    private fun sent(path: String) = LocalServers.start().received().filter { it.path.startsWith(path) }

    /** The stored answers (message ids) whose text answers [question]. */
    private fun AiScreen.answerIds(question: String) =
        column("SELECT messageId FROM message WHERE participant = '1' AND modelMessage LIKE ?", "%${answerTo(question)}%")

    @Test
    fun reAnswerAsksTheQuestionAgainAndReplacesTheAnswer() {
        val chat = AiScreen.open()
        val question = "What colour is the sky on Mars"
        chat.ask(question)
        // single() fails unless exactly one stored answer matches.
        val first = chat.answerIds(question).single()
        chat.endlessFrames = true // the new answer's loading dots
        chat.click(chat.actionsUnder(answerTo(question))[2]) // copy, share, re-answer ... feedback
        // The wait ends when there is again exactly one stored answer, under a new id, and its
        // text is shown: the old answer was replaced, not joined.
        chat.waitFor("the new answer") { chat.answerIds(question).let { it.size == 1 && it[0] != first } && answerTo(question) in chat.texts() }
        // Only the second asking is a regenerated answer.
        assertEquals(listOf(false, true), sent("/api/v1/send-message").filter { question in it.bodyText() }.map { "\"isRegenerated\":true" in it.bodyText() })
        assertNotEquals(first, chat.answerIds(question).single())
        chat.settle()
    }

    @Test
    fun aReAnswerLeftWithBackBeforeTheServerRepliesIsNotFetched() {
        val chat = AiScreen.open()
        val question = "What colour is the sky on Mars"
        chat.ask(question)
        val data = java.io.File("stubs/localserver/ai-chat.json")
        val server = LocalServers.start()
        val held = java.util.concurrent.CountDownLatch(1)
        val service = AiChatService(data)
        // Send-message calls block on the latch, up to 20 seconds, before the service answers, so
        // the re-answer is still pending when the screen is left.
        server.register(AiChatService.HOST) { if (it.path.startsWith("/api/v1/send-message")) held.await(20, java.util.concurrent.TimeUnit.SECONDS); service.handle(it) }
        try {
            chat.endlessFrames = true
            chat.click(chat.actionsUnder(answerTo(question))[2])
            repeat(10) { chat.idle() }
            // Marks how many requests came before leaving, so only later ones are checked.
            val asked = server.received().size
            chat.click(chat.topBar().first()) // back, to the history
            chat.waitFor("the history") { chat.field() == null }
            // Released only after leaving, so the held reply reaches a conversation no longer
            // shown.
            held.countDown()
            repeat(100) { chat.idle() }
            // No get-message-answer request after the mark means the late reply started no answer
            // fetch.
            assertTrue(server.received().drop(asked).none { it.path.startsWith("/api/v1/get-message-answer") })
            chat.endlessFrames = false
            chat.settle()
        } finally {
            // Counting down again does nothing if already at zero and frees a handler still
            // waiting when the test failed early.
            held.countDown()
            AiChatService.register(server, data)
        }
    }

    @Test
    fun reAnswerUnderAFailedAnswerAsksTheQuestionAgain() {
        val chat = AiScreen.open()
        val server = LocalServers.start()
        // Every chat-host request gets a 500, so the question ends in the error answer.
        server.register(AiChatService.HOST) { LocalServer.Response(500, "text/plain", "down") }
        val question = "Why is the sea salty"
        val error = chat.activity.getString(R.string.aiError)
        try {
            chat.send(question)
            // At least three actions are awaited because index 2 is clicked below.
            chat.waitFor("the error answer") { error in chat.texts() && chat.actionsUnder(error).size >= 3 }
        } finally {
            // The normal service is back before the retry, so it is answered.
            AiChatService.register(server, java.io.File("stubs/localserver/ai-chat.json"))
        }
        chat.endlessFrames = true
        chat.click(chat.actionsUnder(error)[2])
        chat.waitFor("the answer") { answerTo(question) in chat.texts() && question in chat.texts() }
        chat.settle()
    }

    /** A question the server refuses (a nonzero code) is told in the server's words; a failed connection only in the chat; both stay in the chat once a question is answered. */
    @Test
    fun aRefusedQuestionIsToldInTheServersWords() {
        val chat = AiScreen.open()
        val server = LocalServers.start()
        val service = AiChatService(java.io.File("stubs/localserver/ai-chat.json"))
        server.register(AiChatService.HOST) {
            if (it.path.startsWith("/api/v1/send-message")) LocalServer.Response(500, "text/plain", "down") else service.handle(it)
        }
        try {
            chat.send("Why is the sea salty")
            chat.waitFor("the error answer") { chat.activity.getString(R.string.aiError) in chat.texts() }
            assertNull(ShadowToast.getLatestToast())
            // A 200 with a nonzero code is the refusal whose msg must appear as the toast text.
            server.register(AiChatService.HOST) {
                if (it.path.startsWith("/api/v1/send-message")) LocalServer.Response(200, "application/json", """{"code":1001,"msg":"Too many questions today"}""") else service.handle(it)
            }
            chat.send("Why is the sky blue")
            chat.waitFor("the server's words") { ShadowToast.getTextOfLatestToast() == "Too many questions today" }
            // The next question answered gives the chat the server's id; the refused ones stay in it, above.
            AiChatService.register(server, java.io.File("stubs/localserver/ai-chat.json"))
            chat.ask("Why is grass green")
            // LIKE '%' matches every non-null id, so one distinct id means the refused and
            // answered questions share one conversation.
            assertEquals(1, chat.column("SELECT DISTINCT conversationId FROM message WHERE conversationId LIKE ?", "%").size)
        } finally {
            AiChatService.register(server, java.io.File("stubs/localserver/ai-chat.json"))
        }
        chat.settle()
    }

    @Test
    fun feedbackOnAnAnswerIsSentWithItsCategory() {
        val chat = AiScreen.open()
        val question = "How many legs does a spider have"
        chat.ask(question)
        val answerId = chat.answerIds(question).single()
        chat.endlessFrames = true // the feedback menu is a Popup
        // Feedback is the last action under an answer.
        chat.click(chat.actionsUnder(answerTo(question)).last())
        val feedback = chat.activity.getString(R.string.feedback_dialogs_text)
        chat.waitFor("the feedback menu") { chat.node(feedback) != null }
        chat.clickText(feedback)
        val title = chat.activity.getString(R.string.feedback_title)
        chat.waitFor("the feedback sheet") { chat.node(title) != null }
        chat.clickText(chat.activity.getString(R.string.feedback_category_incorrect_answer))
        chat.clickText(chat.activity.getString(R.string.feedback_submit))
        chat.waitFor("the feedback at the server") {
            // The request must carry the answer's own id and category 2, the value paired here
            // with the incorrect-answer choice.
            sent("/api/v1/send-feedback").any { answerId in it.bodyText() && "\"category\":2" in it.bodyText() }
        }
        chat.waitFor("the sheet to close") { chat.node(title) == null }
        chat.settle()
    }

    @Test
    fun aWeatherQuestionOffersItsPlacesAndAChosenOneIsSent() {
        val chat = AiScreen.open()
        chat.send("What is the weather like in Lima")
        // The server's weather_locations answer shows as its places (the Limas of its data file), not as JSON.
        val places = listOf("Lima-Lima Province-Peru", "Lima-Ohio-United States")
        chat.waitFor("the places") { places.all { chat.node(it) != null } }
        assertTrue(chat.texts().none { it.startsWith("{") })
        chat.clickText(places[0])
        chat.waitFor("the answer for the place") { answerTo(places[0]) in chat.texts() }
        val request = sent("/api/v1/send-message").last().bodyText()
        // The place goes as the message text beside the question's wording with {city} in its
        // place; the body is the failure message.
        assertTrue(request, "\"text\":\"${places[0]}\"" in request && "What is the weather like in {city}" in request)
        chat.settle()
    }

    /** In a conversation opened again from the history, a place tapped in an older answer, after a later question moved it up the list, is sent with its own question's wording. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "en-rUS-w411dp-h891dp-xhdpi")
    fun aPlaceInAnOlderAnswerIsSentWithItsOwnQuestion() {
        val chat = AiScreen.open()
        chat.send("What is the weather like in Lima")
        chat.waitFor("Lima's places") { chat.node("Lima-Ohio-United States") != null }
        chat.send("Will it rain in Cordoba tomorrow")
        chat.waitFor("Cordoba's places") { chat.node("Cordoba-Andalusia-Spain") != null }
        chat.settle()
        // A new chat, then the history's row of this one.
        chat.click(chat.topBar().last())
        chat.waitFor("the new chat") { chat.node("Cordoba-Andalusia-Spain") == null }
        // The first top-bar button opens the history.
        chat.click(chat.topBar().first())
        chat.waitFor("the history") { chat.node("What is the weather like in Lima") != null && chat.field() == null }
        chat.clickText("What is the weather like in Lima")
        // Both the input field and Cordoba's place shown mean the conversation is open again with
        // its older answers.
        chat.waitFor("the conversation again") { chat.field() != null && chat.node("Cordoba-Andalusia-Spain") != null }
        chat.settle()
        // A newer answer pushes the older ones up the list before the place is tapped.
        chat.ask("Name a big city")
        chat.clickText("Cordoba-Andalusia-Spain")
        chat.waitFor("the place sent") { "Cordoba-Andalusia-Spain" in sent("/api/v1/send-message").last().bodyText() }
        val request = sent("/api/v1/send-message").last().bodyText()
        // Cordoba's own question wording must go with the place, not that of the latest question.
        assertTrue(request, "Will it rain in {city} tomorrow" in request)
        chat.settle()
    }
}
