package com.talvono.ai

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import com.talvono.browser.oversea.AppStart
import com.talvono.browser.oversea.R
import localserver.AiChatService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The AI chat as a user reaches it (home's AI button, as AiChatTest does), driven through the
 * Compose semantics of every window it shows (the activity, dialogs, popups).
 */
class AiScreen(val activity: AiActivity) {
    companion object {
        fun open(): AiScreen {
            val home = AppStart.launch()
            AppStart.homeFragment(home).binding!!.bottomBar.binding.ivAi.performClick()
            val next = shadowOf(home).nextStartedActivity
            controller = Robolectric.buildActivity(AiActivity::class.java, next).setup()
            return AiScreen(controller.get()).also {
                it.waitFor("the chat input") { it.field() != null }
            }
        }

        /** The chat's activity of the last [open], to rebuild it as a rotation does. */
        lateinit var controller: ActivityController<AiActivity>
    }

    @Suppress("UNCHECKED_CAST")
    private fun windows(): List<View> = Class.forName("android.view.WindowManagerGlobal").let { c ->
        c.getDeclaredField("mViews").apply { isAccessible = true }.get(c.getMethod("getInstance").invoke(null)) as List<View>
    }.filter { it.isAttachedToWindow }

    private fun activityOf(c: android.content.Context?): android.content.Context? =
        if (c is android.app.Activity || c !is android.content.ContextWrapper) c else activityOf(c.baseContext)

    private fun composeRoot(v: View): ViewRootForTest? =
        v as? ViewRootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { composeRoot(g.getChildAt(it)) } }

    private fun roots() = windows().mapNotNull { composeRoot(it) }.filter { activityOf(it.view.context) === activity }
    private fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }

    /** The nodes of the newest window first. */
    fun nodes(): List<SemanticsNode> = roots().reversed().flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
    fun text(n: SemanticsNode) = n.config.getOrElseNullable(SemanticsProperties.Text) { null }.orEmpty().joinToString { it.text }
    fun texts() = nodes().map { text(it) }.filter { it.isNotEmpty() }
    fun node(text: String) = nodes().firstOrNull { text(it) == text }
    fun clickables(within: (Rect) -> Boolean = { true }) = nodes().filter { SemanticsActions.OnClick in it.config && within(it.boundsInRoot) }
    fun field() = nodes().firstOrNull { SemanticsActions.SetText in it.config }

    fun click(n: SemanticsNode) {
        n.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** The clickable that holds [text] (the text itself or one of its ancestors). */
    fun clickText(text: String) {
        var n: SemanticsNode? = node(text) ?: throw AssertionError("no \"$text\" in ${texts()}")
        while (n != null && SemanticsActions.OnClick !in n.config) n = n.parent
        click(n!!)
    }

    fun idle() { // bounded: an endless animation (a loading indicator) keeps scheduling frames
        step()
        roots().forEach { it.measureAndLayoutForTest() }
    }

    /**
     * Set while something asks for a frame on every frame (a Popup polls its place, loading dots
     * animate): each frame moves the clock on by the frame delay and is due at once, so idleFor's
     * "run what is due" never ends. Then the tasks run one by one up to 50 ms ahead.
     * Set it only where needed: a frame still queued when a test ends (or fails) is dropped with the
     * looper's queue, while Compose's process-wide AndroidUiDispatcher.Main keeps it as scheduled
     * (AppStart.launch posts it again).
     */
    var endlessFrames = false

    private fun step() {
        val looper = shadowOf(Looper.getMainLooper())
        if (!endlessFrames) return looper.idleFor(java.time.Duration.ofMillis(50))
        val end = android.os.SystemClock.uptimeMillis() + 50
        repeat(1000) {
            val next = looper.nextScheduledTaskTime.toMillis()
            if (next == 0L || next > end) return@repeat
            looper.runOneTask()
        }
        val left = end - android.os.SystemClock.uptimeMillis()
        if (left > 0) org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(left))
    }

    fun waitFor(what: String, check: () -> Boolean) { // runs frames and lays out, as compose ui-test does
        repeat(200) { step(); roots().forEach { it.measureAndLayoutForTest() }; if (check()) return; Thread.sleep(50) }
        throw AssertionError("timed out waiting for $what; showing ${texts()}")
    }

    /** Lets the app finish what a test started (stored answers, page reloads) before the next test's app starts. */
    fun settle() = repeat(60) { waitFor("frames") { true } }

    /** The first column of [sql]'s rows in the chat's database, with [arg] bound to its one parameter. */
    fun column(sql: String, arg: String): List<String> =
        SQLiteDatabase.openDatabase(activity.getDatabasePath("ai-database").path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery(sql, arrayOf(arg)).use { c -> List(c.count) { c.moveToPosition(it); c.getString(0) } }
        }

    /** Picks [picture] from the test gallery (AiChatInputTest's TestGallery) through the add button's "add photo". */
    fun attachPhoto(picture: String) {
        shadowOf(activity.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_PICK).setType("image/*"),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "test.gallery"; name = "Gallery" } })
        attach(R.string.input_add_photo, "pictures/$picture")
    }

    /** Opens the add button's attachment buttons, taps [button] and has the picker hand back the test gallery's [item]; returns the pick. */
    fun attach(button: Int, item: String): Intent {
        Robolectric.buildContentProvider(TestGallery::class.java).create("test.gallery")
        val box = field()!!.boundsInRoot
        // The buttons stay open after an earlier pick.
        if (node(activity.getString(button)) == null) click(clickables { it.right <= box.left && it.center.y in box.top..box.bottom }.minBy { it.boundsInRoot.left })
        waitFor("the attachment buttons") { node(activity.getString(button)) != null }
        clickText(activity.getString(button))
        val pick = shadowOf(activity).nextStartedActivityForResult
        val uri = Uri.parse("content://test.gallery/$item")
        // The item's bytes go straight to the reader (openInputStream); a picture's file, where the gallery has one, comes through its openFile.
        shadowOf(activity.contentResolver).registerInputStreamSupplier(uri) { TestGallery.bytesOf(uri.lastPathSegment!!).byteInputStream() }
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(uri))
        waitFor("the picked item") { node(item.substringAfterLast('/')) != null }
        return pick.intent
    }

    /** Types [question], taps send (the rightmost clickable beside the field) and waits for the whole answer (its actions show when it ends). */
    fun ask(question: String, answer: String = AiChatService.standInAnswer(question)) {
        send(question)
        waitFor("the answer to \"$question\"") { answer in texts() && actionsUnder(answer).size >= 2 }
    }

    fun send(question: String) {
        val field = field()!!
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(question))
        idle()
        val box = field().boundsInRootOr(field.boundsInRoot)
        clickables { it.left >= box.right && it.center.y in box.top..box.bottom }.maxBy { it.boundsInRoot.left }.let { click(it) }
    }

    /** A finger on the newest window: down at [from], moving there to [to] in ten steps, up. */
    fun touch(from: Offset, to: Offset = from) {
        val view = roots().last().view
        val down = android.os.SystemClock.uptimeMillis()
        fun send(action: Int, at: Offset, step: Int) =
            MotionEvent.obtain(down, down + 16L * step, action, at.x, at.y, 0).also { view.dispatchTouchEvent(it); it.recycle() }
        send(MotionEvent.ACTION_DOWN, from, 0)
        if (to != from) for (i in 1..10) send(MotionEvent.ACTION_MOVE, from + (to - from) * (i / 10f), i)
        send(MotionEvent.ACTION_UP, to, 11)
        idle()
    }

    private fun SemanticsNode?.boundsInRootOr(r: Rect) = this?.boundsInRoot ?: r

    /** The chat's top bar: back (to the history) at its start, new conversation at its end. */
    fun topBar(): List<SemanticsNode> {
        val top = clickables().minOf { it.boundsInRoot.center.y }
        return clickables { it.center.y < top + 20 }.sortedBy { it.boundsInRoot.left }
    }

    /** The photo sent with [question]: the last clickable before its text. */
    fun photoSentWith(question: String): SemanticsNode = nodes().let { n ->
        n.subList(0, n.indexOfFirst { text(it) == question }).last { SemanticsActions.OnClick in it.config }
    }

    /** The action icons under [answer], left to right (copy, share, re-answer ..., feedback). */
    fun actionsUnder(answer: String): List<SemanticsNode> {
        val a = node(answer)!!.boundsInRoot
        val input = field()?.boundsInRoot?.top ?: Float.MAX_VALUE
        val below = clickables { it.top >= a.bottom && it.bottom <= input && it.height < 200 }
        val row = below.minOfOrNull { it.boundsInRoot.center.y } ?: return emptyList()
        return below.filter { it.boundsInRoot.center.y < row + 10 }.sortedBy { it.boundsInRoot.left }
    }
}
