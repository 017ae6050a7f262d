/*
 * Lays a row's action slot under its content slot. Only while the edit state is DeselectAll can
 * the content be dragged horizontally along the anchors of the supplied AnchoredDraggableState to
 * uncover the actions. The caller owns that state and its anchors; this code only reads the offset
 * and attaches the drag gesture.
 */
package app.history.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.IntOffset
import com.talvono.ai.feature.history.SelectionMode as EditState
import com.talvono.ai.feature.history.common.DragAnchors
import kotlin.math.roundToInt

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun DraggableRowContent(
    content: @Composable BoxScope.() -> Unit,
    editState: EditState,
    swipeEnabled: Boolean,
    swipeState: AnchoredDraggableState<DragAnchors>,
    actions: @Composable BoxScope.() -> Unit
) {
    // IntrinsicSize.Min sizes the box to its children's minimum intrinsic height. The clip hides
    // content that is shifted past the row's edges.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .height(IntrinsicSize.Min)
            .clip(RectangleShape)
    ) {
        // The actions lie underneath; the content is drawn on top of them
        actions()

        // Swiping is wired up only in the DeselectAll state. In every other state the content sits
        // flat and no drag gesture is attached.
        val onEdit = editState == EditState.DeselectAll
        val contentModifier = if (onEdit) {
            Modifier
                .fillMaxWidth()
                .align(Alignment.CenterStart)
                .offset {
                    // The offset is read in the layout-phase lambda, so dragging moves the content
                    // without recomposing. requireOffset throws if the state has no offset yet.
                    // With swipeEnabled false, x stays 0 even when the state holds a non-zero
                    // offset.
                    IntOffset(
                        x = if (swipeEnabled) swipeState.requireOffset().roundToInt() else 0,
                        y = 0
                    )
                }
                .anchoredDraggable(
                    state = swipeState,
                    orientation = Orientation.Horizontal,
                    enabled = swipeEnabled
                )
        } else {
            Modifier
                .fillMaxWidth()
                .align(Alignment.CenterStart)
        }

        Box(
            modifier = contentModifier
        ) {
            content()
        }
    }
}
