/*
 * Wraps DraggableRowContent in a Material Surface and passes every argument through unchanged.
 */
package app.history.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.talvono.ai.feature.history.SelectionMode as EditState
import com.talvono.ai.feature.history.common.DragAnchors

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ShowDraggableSurface(
    swipeEnabled: Boolean,
    editState: EditState,
    state: AnchoredDraggableState<DragAnchors>,
    content: @Composable BoxScope.() -> Unit,
    actions: @Composable BoxScope.() -> Unit
) {
    // The padding is applied before the Surface, so the 20 dp side gaps and 8 dp vertical gaps lie
    // outside the surface and its draggable row.
    Surface(
        modifier = Modifier
            .padding(horizontal = 20.dp, vertical = 8.dp),
    ) {
        // The state parameter becomes swipeState here, so the swipe offset and anchors stay under
        // the caller's AnchoredDraggableState.
        DraggableRowContent(
            editState = editState,
            swipeEnabled = swipeEnabled,
            swipeState = state,
            content = content,
            actions = actions
        )
    }
}
