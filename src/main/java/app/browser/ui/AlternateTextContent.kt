/*
 * Renders a slot's content for an alternate text through a measure policy that measures the
 * content with stored constraints and writes its measured size into the shared size state.
 */
package app.browser.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize

/**
 * Shows the slot's content for an alternate text, measured by [ContentSizeLayout].
 */
class AlternateTextContent(
    val packedSize: Constraints,
    val contentSizeLayout: ComposableSlot,
    val layoutScope: Density,
    val sizeState: MutableState<IntSize?>
) {
    @Composable
    operator fun invoke(alt: String) {
        // Keyed only on packedSize, so the policy and the sizeState it captured are kept across
        // recompositions until packedSize changes.
        val measure = remember(packedSize) { ContentSizeLayout(packedSize, sizeState) }
        Layout(
            content = { contentSizeLayout.content(layoutScope, alt) },
            measurePolicy = measure
        )
    }
}
