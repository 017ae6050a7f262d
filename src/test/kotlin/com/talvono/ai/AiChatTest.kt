/*
 * Drives the AI chat under Robolectric through Compose semantics. The first test reaches
 * AiActivity from the home screen's AI button by hand: it finds the Compose root, walks its
 * semantics tree to type and send a question, waits for the answer, then checks the local server's
 * request and the row stored in the database. The other two tests go through AiScreen to check how
 * a markdown answer is laid out and what a tapped link starts. root must be set before nodes(),
 * texts() or waitFor run.
 */
package com.talvono.ai

import com.talvono.browser.oversea.AppStart
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontWeight
import com.talvono.browser.oversea.R
import localserver.AiChatService
import localserver.LocalServers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home bottom bar's AI button opens the chat; a sent question gets the AI server's answer (stubs/localserver). */
@RunWith(RobolectricTestRunner::class)
class AiChatTest {
    private lateinit var root: ViewRootForTest
    /**
     * Depth-first search that returns the view itself if it is a Compose root, else the first one
     * among its descendants, or null if there is none.
     */
    private fun composeRoot(v: View): ViewRootForTest? =
        v as? ViewRootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { composeRoot(g.getChildAt(it)) } }
    /**
     * Flattens the unmerged tree in pre-order, so each text and action stays on its own node; the
     * default argument reads root.
     */
    private fun nodes(n: SemanticsNode = root.semanticsOwner.unmergedRootSemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }
    /**
     * A node holding several strings gives each one as a separate entry.
     */
    private fun texts() = nodes().flatMap { it.config.getOrElseNullable(SemanticsProperties.Text) { null }.orEmpty() }.map { it.text }

    private fun waitFor(what: String, check: () -> Boolean) { // runs frames and lays out, as compose ui-test does
        // Each round advances the main looper 50 ms, runs the tasks that are due, lays out and
        // checks. The real sleep gives other threads, such as the local server's, time to answer.
        // 200 rounds allow about 10 s of looper time before failing.
        repeat(200) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); root.measureAndLayoutForTest(); if (check()) return; Thread.sleep(50) }
        throw AssertionError("timed out waiting for $what")
    }

    @Test
    fun aiButtonOpensTheChatAndASentQuestionIsAnswered() {
        val server = LocalServers.start()
        val home = AppStart.launch()
        AppStart.homeFragment(home).binding!!.bottomBar.binding.ivAi.performClick()
        // The click only records the intent; the test asserts its target class and then builds the
        // activity from that same intent.
        val next = shadowOf(home).nextStartedActivity.also { assertEquals(AiActivity::class.java.name, it.component!!.className) }
        val ai = Robolectric.buildActivity(AiActivity::class.java, next).setup().get()
        root = composeRoot(ai.window.decorView)!!
        lateinit var field: SemanticsNode
        // The first node that accepts SetText is taken as the input, and it is captured at the
        // moment the check passes.
        waitFor("the chat input") { nodes().firstOrNull { SemanticsActions.SetText in it.config }?.also { field = it } != null }
        val question = "How far is the moon from the earth"
        field.config[SemanticsActions.SetText].action!!.invoke(androidx.compose.ui.text.AnnotatedString(question))
        // Applies the text update before the field's bounds are read for the send button.
        shadowOf(Looper.getMainLooper()).idle()
        // The send button: the rightmost clickable on the text field's right, level with it.
        val box = field.boundsInRoot
        // maxBy throws if no clickable lies to the right of the field with its centre between the
        // field's top and bottom.
        nodes().filter { SemanticsActions.OnClick in it.config && it.boundsInRoot.left >= box.right && it.boundsInRoot.center.y in box.top..box.bottom }
            .maxBy { it.boundsInRoot.left }.config[SemanticsActions.OnClick].action!!.invoke()
        // The expected text comes from the question, so the test hard-codes no answer.
        val answer = AiChatService.standInAnswer(question)
        waitFor("the answer") { answer in texts() }
        assertTrue(question in texts())
        assertTrue(server.received().any { it.path.startsWith("/api/v1/get-message-answer?msg=") })
        // The answer is stored in the AI database, with its message type.
        val stored = SQLiteDatabase.openDatabase(ai.getDatabasePath("ai-database").path, null, SQLiteDatabase.OPEN_READONLY).rawQuery("SELECT modelMessage FROM message WHERE participant = ?", arrayOf("1")).use { it.moveToFirst(); it.getString(0) }
        // The row is passed as the failure message, so a mismatch shows what was stored.
        assertTrue(stored, answer in stored && "\"type\":\"text\"" in stored)
        // Sixty one-round waits give 60 × 50 ms of frames, the same as AiScreen.settle.
        repeat(60) { waitFor("the app to settle before the next test") { true } }
    }

    @Test
    fun anAnswerInMarkdownShowsStyled() {
        val chat = AiScreen.open()
        // The stand-in answer hands back the question's lines after the first as typed: markdown, as a model's answer.
        val question = "Tell me about the moon\n## Moon facts\nThe moon is **bright** at night"
        chat.send(question)
        // The names are the rendered text, with the "##" and "**" markers already removed.
        chat.waitFor("the answer's heading and line") { chat.node("Moon facts") != null && chat.node("The moon is bright at night") != null }
        // As laid out: the heading in a larger type than the line, whose "bright" is bold.
        fun layout(text: String) = mutableListOf<TextLayoutResult>().also { chat.node(text)!!.config[SemanticsActions.GetTextLayoutResult].action!!.invoke(it) }.single().layoutInput
        // Compares the raw font-size numbers of the two texts as laid out.
        assertTrue(layout("Moon facts").style.fontSize.value > layout("The moon is bright at night").style.fontSize.value)
        val line = layout("The moon is bright at night").text
        // At least one bold span must cover exactly "bright": its start and end cut that word out
        // of the line.
        assertTrue(line.spanStyles.any { it.item.fontWeight == FontWeight.Bold && line.text.substring(it.start, it.end) == "bright" })
        // Apart from the question, no shown text may still contain markdown markers.
        assertTrue(chat.texts().filter { it != question }.none { "**" in it || "##" in it })
        chat.settle()
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the words laid out as on a device
    fun aLinkInAnAnswerOpensInTheBrowser() {
        val chat = AiScreen.open()
        chat.send("Where\nSee [Example site](https://www.example.org/x) now")
        chat.waitFor("the answer's link") { chat.node("See Example site now") != null }
        val line = chat.node("See Example site now")!!
        val layout = mutableListOf<TextLayoutResult>().also { line.config[SemanticsActions.GetTextLayoutResult].action!!.invoke(it) }.single()
        // "See Ex".length is 6, so the box is that of the "a" inside "Example". The box is
        // relative to the text, so the node's position in the root is added to it.
        chat.touch(line.positionInRoot + layout.getBoundingBox("See Ex".length).center) // on the link's words
        val view = shadowOf(chat.activity).nextStartedActivity
        assertEquals("https://www.example.org/x", view.dataString)
        // The view intent is addressed to the app's own package.
        assertEquals(chat.activity.packageName, view.`package`)
        chat.settle()
    }
}
