// Stand-in for Mozilla Android Components concept-menu candidate helpers (mozilla.components.concept.menu.ext).
package mozilla.components.concept.menu.ext

import mozilla.components.concept.menu.candidate.DividerMenuCandidate
import mozilla.components.concept.menu.candidate.HighPriorityHighlightEffect
import mozilla.components.concept.menu.candidate.LowPriorityHighlightEffect
import mozilla.components.concept.menu.candidate.MenuCandidate
import mozilla.components.concept.menu.candidate.MenuEffect
import mozilla.components.concept.menu.candidate.TextMenuCandidate

/** The effects of the visible, enabled options. */
fun List<MenuCandidate>.effects(): Sequence<MenuEffect> = asSequence()
    .filter { it.containerStyle.isVisible && it.containerStyle.isEnabled }
    .mapNotNull {
        when (it) {
            is TextMenuCandidate -> it.effect
            is DividerMenuCandidate -> null
        }
    }

/** The effect of highest priority, or null when there is none. */
fun Sequence<MenuEffect>.max(): MenuEffect? = maxByOrNull {
    when (it) {
        is HighPriorityHighlightEffect -> 2
        is LowPriorityHighlightEffect -> 1
    }
}
