// Stand-in for Mozilla Android Components browser-menu BrowserMenuHighlight (mozilla.components.browser.menu):
// how a highlighted menu item and the menu button show it, convertible to a concept-menu effect.
package mozilla.components.browser.menu

import android.content.Context
import androidx.annotation.ColorInt
import mozilla.components.concept.menu.candidate.HighPriorityHighlightEffect
import mozilla.components.concept.menu.candidate.LowPriorityHighlightEffect
import mozilla.components.concept.menu.candidate.MenuEffect

sealed class BrowserMenuHighlight {
    abstract val label: String?
    abstract val canPropagate: Boolean

    /** The concept-menu effect that shows this highlight. */
    abstract fun asEffect(context: Context): MenuEffect

    /** A notification dot on the button. */
    data class LowPriority(
        @ColorInt val notificationTint: Int,
        override val label: String? = null,
        override val canPropagate: Boolean = true,
    ) : BrowserMenuHighlight() {
        override fun asEffect(context: Context) = LowPriorityHighlightEffect(notificationTint)
    }

    /** A tinted background on the item and the button. */
    data class HighPriority(
        @ColorInt val backgroundTint: Int,
        override val label: String? = null,
        override val canPropagate: Boolean = true,
    ) : BrowserMenuHighlight() {
        override fun asEffect(context: Context) = HighPriorityHighlightEffect(backgroundTint)
    }
}
