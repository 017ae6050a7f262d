package com.talvono.ai

import androidx.compose.ui.semantics.SemanticsProperties
import com.talvono.browser.oversea.R
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import localserver.AiChatService
import localserver.LocalServers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import localserver.AiChatService.standInAnswer as answerTo

/** The conversation's top bar: back stops an answer that is still coming; the points balance follows the answers and offers a reward ad. */
@RunWith(RobolectricTestRunner::class)
class AiTopBarTest {
    @Test
    fun backWhileAnAnswerIsComingStopsIt() {
        val server = LocalServers.start()
        val data = File("stubs/localserver/ai-chat.json")
        // The server holds its answers back until the test lets them go.
        val held = CountDownLatch(1)
        val service = AiChatService(data)
        server.register(AiChatService.HOST) { request ->
            if (request.path.startsWith("/api/v1/get-message-answer")) held.await(20, TimeUnit.SECONDS)
            service.handle(request)
        }
        try {
            val chat = AiScreen.open()
            val question = "Count the grains of sand on a beach"
            val asked = server.received().size
            chat.endlessFrames = true // the pending answer's loading dots
            chat.send(question)
            chat.waitFor("the answer to be asked for") { server.received().drop(asked).any { it.path.startsWith("/api/v1/get-message-answer") } }
            repeat(10) { chat.idle() }
            chat.click(chat.topBar().first())
            chat.waitFor("the history") { chat.node(question) != null && chat.field() == null }
            held.countDown()
            chat.clickText(question)
            // The stopped answer is kept as an empty one; the held answer never arrives.
            val empty = chat.activity.getString(R.string.message_is_empty)
            chat.waitFor("the stopped answer") { chat.node(empty) != null }
            chat.settle()
            assertTrue(answerTo(question) !in chat.texts())
        } finally {
            held.countDown()
            AiChatService.register(server, data)
        }
    }

    @Test
    fun thePointsOfferAnAdThatFailsWithoutNetworkAndTheScreenStaysUsable() {
        val chat = AiScreen.open()
        val format = R.string.points_cost_format
        chat.waitFor("the balance") { chat.texts().any { it == chat.activity.getString(format, it.substringBefore(' ')) } }
        chat.clickText(chat.texts().first { it == chat.activity.getString(format, it.substringBefore(' ')) })
        chat.waitFor("the points dialog") { chat.node(chat.activity.getString(R.string.enjoying_app_title)) != null }
        chat.clickText("Watch Ad")
        // No ad can be had here (no ad configuration, as with no network): a notice, and no spinner left blocking the chat.
        chat.waitFor("the dialog to close") { chat.node(chat.activity.getString(R.string.enjoying_app_title)) == null }
        assertEquals(chat.activity.getString(R.string.browser_no_enabled_network), ShadowToast.getTextOfLatestToast())
        assertTrue(chat.nodes().none { SemanticsProperties.ProgressBarRangeInfo in it.config })
        // The balance is read again once an answer is done: it shows the question's cost taken off.
        val points = { chat.texts().firstNotNullOfOrNull { t -> t.substringBefore(' ').toIntOrNull()?.takeIf { t == chat.activity.getString(format, "$it") } } }
        // Each test's app is a new device to the server, which starts it with the free points.
        val serverData = org.json.JSONObject(File("stubs/localserver/ai-chat.json").readText())
        chat.waitFor("the free points") { points() == serverData.getInt("freePoints") }
        chat.ask("Is the chat still answering")
        chat.waitFor("the new balance") { points() == serverData.getInt("freePoints") - serverData.getInt("pointsPerQuestion") }
        chat.settle()
    }
}
