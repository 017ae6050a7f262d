/*
 * Renders ConversationHeader in a plain ComponentActivity with a recording EventLogger and a
 * counter on one of its callbacks, finds the Compose root under the window, and invokes the click
 * action of the node showing the balance. The logged event names and the counter are then compared
 * with one event and one opening.
 */
package app.conversation.ui

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.analytics.EventLogger
import com.google.firebase.analytics.ParametersBuilder
import com.talvono.ai.third.ad.BalanceState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The chat's header shows the balance badge; a tap on it logs "points_click" and opens the points. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConversationHeaderTest {
    /**
     * Depth-first search of the view tree for the first view that is a Compose RootForTest; null
     * when there is none, which the caller's !! turns into a failure.
     */
    private fun root(view: View): RootForTest? = view as? RootForTest
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }

    /**
     * Pre-order flattening of the semantics tree, each node before its children.
     */
    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    @Test
    fun badgeShowsTheBalanceAndItsTapOpensThePoints() {
        val events = mutableListOf<String>()
        // Both methods record only the name, so parameters are not checked.
        val logger = object : EventLogger {
            override fun logEvent(name: String) { events += name }
            override fun logEventWith(name: String, init: ParametersBuilder.() -> Unit) { events += name }
        }
        var pointsOpened = 0
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            // Balance 12 is the text the badge search matches; the fifth lambda is the counted
            // one.
            ConversationHeader(logger, BalanceState.Success(12), {}, {}, { pointsOpened++ }, {}, {})
        }
        shadowOf(Looper.getMainLooper()).idle()
        val owner = root(activity.window.decorView)!!.semanticsOwner
        val badge = nodes(owner.rootSemanticsNode).first { node ->
            node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "12" } == true &&
                node.config.contains(SemanticsActions.OnClick)
        }
        badge.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("points_click"), events)
        assertEquals(1, pointsOpened)
    }
}
