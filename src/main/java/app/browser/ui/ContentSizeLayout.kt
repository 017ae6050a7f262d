package app.browser.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize

/**
 * Measures only the first child, with fixed constraints, and reports its size through [sizeState].
 */
class ContentSizeLayout(
    val packedSize: Constraints,
    val sizeState: MutableState<IntSize?>
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // The incoming constraints are ignored; the child is measured with the stored ones.
        val initialMeasurable = measurables.firstOrNull()
        return if (initialMeasurable != null) {
            val initialPlaceable = initialMeasurable.measure(packedSize)
            // sizeState is written only when width or height differs, so measuring again at the
            // same size leaves it untouched. A null state always differs.
            if (initialPlaceable.width != sizeState.value?.width ||
                initialPlaceable.height != sizeState.value?.height
            ) {
                sizeState.value = IntSize(initialPlaceable.width, initialPlaceable.height)
            }
            layout(initialPlaceable.width, initialPlaceable.height) {
                initialPlaceable.placeRelative(0, 0)
            }
        } else {
            // With no children the layout is 0 by 0 and sizeState is left unchanged.
            layout(0, 0) {
            }
        }
    }
}
