package actions

import android.graphics.Color
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import mozilla.components.browser.menu.BrowserMenuHighlight
import mozilla.components.concept.menu.MenuButton
import mozilla.components.concept.menu.candidate.ContainerStyle
import mozilla.components.concept.menu.candidate.TextMenuCandidate
import mozilla.components.concept.menu.ext.effects
import mozilla.components.concept.menu.ext.max
import mozilla.components.support.base.observer.ObserverRegistry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** What the menu button rests on: its observers hear show and dismiss, and its highlight is the strongest effect. */
@RunWith(RobolectricTestRunner::class)
class MenuObserversTest {
    private class Recorder : MenuButton.Observer {
        val calls = mutableListOf<String>()
        override fun onShow() { calls += "show" }
        override fun onDismiss() { calls += "dismiss" }
    }

    @Test
    fun observersHearShowAndDismissUntilTheirLifecycleEnds() {
        val registry = ObserverRegistry<MenuButton.Observer>()
        val always = Recorder()
        val scoped = Recorder()
        val owner = object : LifecycleOwner {
            val registryOfOwner = LifecycleRegistry.createUnsafe(this)
            override val lifecycle: Lifecycle get() = registryOfOwner
        }
        owner.registryOfOwner.currentState = Lifecycle.State.STARTED
        registry.register(always)
        registry.register(scoped, owner, false)

        registry.notifyObservers(ObserverAction(1))
        owner.registryOfOwner.currentState = Lifecycle.State.DESTROYED
        registry.notifyObservers(ObserverAction(0))

        assertEquals(listOf("show", "dismiss"), always.calls)
        assertEquals(listOf("show"), scoped.calls)
    }

    @Test
    fun theHighPriorityHighlightOfAVisibleOptionWins() {
        val context = RuntimeEnvironment.getApplication()
        val low = BrowserMenuHighlight.LowPriority(Color.RED).asEffect(context)
        val high = BrowserMenuHighlight.HighPriority(Color.GREEN).asEffect(context)
        val hiddenHigh = TextMenuCandidate("hidden", ContainerStyle(isVisible = false), BrowserMenuHighlight.HighPriority(Color.BLUE).asEffect(context))
        val options = listOf(TextMenuCandidate("a", effect = low), hiddenHigh, TextMenuCandidate("b", effect = high))

        assertEquals(high, options.effects().max())
        assertEquals(low, options.take(2).effects().max())
    }
}
