// Stand-in for Mozilla Android Components concept-menu candidates (mozilla.components.concept.menu.candidate):
// menu options and the highlight effects they carry.
package mozilla.components.concept.menu.candidate

import androidx.annotation.ColorInt

sealed class MenuEffect

/** Displays a notification dot on the menu button. */
data class LowPriorityHighlightEffect(@ColorInt val notificationTint: Int) : MenuEffect()

/** Changes the background of the menu button and of the highlighted option. */
data class HighPriorityHighlightEffect(@ColorInt val backgroundTint: Int) : MenuEffect()

data class ContainerStyle(val isVisible: Boolean = true, val isEnabled: Boolean = true)

sealed class MenuCandidate {
    abstract val containerStyle: ContainerStyle
}

/** A clickable option showing [text]. */
data class TextMenuCandidate(
    val text: String,
    override val containerStyle: ContainerStyle = ContainerStyle(),
    val effect: MenuEffect? = null,
    val onClick: () -> Unit = {},
) : MenuCandidate()

/** A horizontal divider between options. */
data class DividerMenuCandidate(
    override val containerStyle: ContainerStyle = ContainerStyle(),
) : MenuCandidate()
