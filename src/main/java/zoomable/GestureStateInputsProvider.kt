/*
 * Builds gesture inputs for a viewport size, or returns null when they cannot be computed yet.
 */
package zoomable

import androidx.compose.ui.geometry.Size

fun interface GestureStateInputsProvider {
    fun createInputs(viewportSize: Size): GestureStateInputs?
}
