/*
 * Renders one conversation row in a history list that can be swiped sideways to uncover a 64dp
 * remove button, and that shows a checkbox in any mode other than normal. One anchored drag state,
 * with a rest anchor at 0 and an open anchor 64dp away in a direction set by layout direction, is
 * remembered and handed to SwipeItem. The remove button's offset reads the same state, so it moves
 * with the drag. A launched effect animates the row back to rest when the mode changes to anything
 * but normal. Taps report the item through onCheckedChange, and the button reports through
 * onRemove.
 */
package com.talvono.ai.feature.history.common

import androidx.compose.animation.core.exponentialDecay
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.animateTo
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

import com.talvono.ai.core.database.model.ConversationEntity
import com.talvono.ai.feature.history.SelectionMode as EditState
import com.talvono.browser.oversea.R

import java.text.SimpleDateFormat
import java.util.Locale

import kotlin.math.roundToInt

/**
 * The whole row and the checkbox both call onCheckedChange with the item, in normal mode too, so
 * the caller decides what a tap means; checked only feeds the checkbox.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun DrawerMotionSwipe(
    editState: EditState,
    checked: Boolean,
    item: ConversationEntity,
    onCheckedChange: (ConversationEntity) -> Unit,
    onRemove: () -> Unit
) {
    val context = LocalContext.current
    val density = LocalDensity.current
    val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl
    // Pixel width of the open anchor; it must match the remove button's 64dp requiredWidth so the
    // button fills exactly the strip the row uncovers.
    val trailingSize = with(density) { 64.dp.toPx() }
    // Built once with no remember keys, so the anchors keep the direction and pixel size read on
    // first composition.
    val draggableState = remember {
        // On release, movement past 40% of the anchor distance settles on the far anchor (e.g.
        // past 64px of 160px), and a fling faster than 240dp per second settles in its own
        // direction.
        AnchoredDraggableState(
            initialValue = DragAnchors.Default,
            anchors = DraggableAnchors {
                // The rest position, where no part of the delete button is uncovered.
                DragAnchors.Default at 0f
                // The row slides 64dp toward the leading side and uncovers the delete button at its
                // trailing end; the sign follows layout direction (at density 2.5, -160px in LTR).
                DragAnchors.End at if (isRtl) trailingSize else -trailingSize
            },
            positionalThreshold = { distance: Float -> distance * 0.4f },
            velocityThreshold = { with(density) { 240f.dp.toPx() } },
            snapAnimationSpec = tween(),
            decayAnimationSpec = exponentialDecay()
        )
    }
    // Close the swiped item whenever the list leaves the normal state
    LaunchedEffect(editState) {
        // The effect restarts on each editState change and cancels an animation still running;
        // switching back to Normal leaves the row where it is.
        if (editState != EditState.Normal) {
            draggableState.animateTo(DragAnchors.Default)
        }
    }
    SwipeItem(
        isRtl = isRtl,
        editState = editState,
        renderData = draggableState,
        itemData = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onCheckedChange(item) }
            ) {
                // The checkbox takes its width first, and the card below fills what is left.
                if (editState != EditState.Normal) {
                    Checkbox(
                        checked = checked,
                        onCheckedChange = { onCheckedChange(item) }
                    )
                }
                // Rounded card holding the icon, two text lines and the time.
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .clip(RoundedCornerShape(16.dp))
                        .background(color = MaterialTheme.colorScheme.surfaceContainerHigh)
                        .padding(vertical = 10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Decorative icon; a null contentDescription keeps it out of accessibility
                    // output.
                    Image(
                        painter = painterResource(id = 2131689503),
                        contentDescription = null,
                        modifier = Modifier.size(48.dp).padding(start = 8.dp)
                    )
                    Column(
                        modifier = Modifier.weight(1f).padding(start = 8.dp)
                    ) {
                        // Title from the user's message, shown as empty text when that message or
                        // its text is missing.
                        Text(
                            text = item.userMessage?.text ?: "",
                            style = MaterialTheme.typography.titleMedium,
                            color = MaterialTheme.colorScheme.onSurface,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                        // The second line shows the model's reply or a fixed label in its place.
                        Text(
                            modifier = Modifier.padding(top = 4.dp),
                            text = when {
                                // Order matters: a missing reply shows the untitled label before
                                // its type is checked, an image reply shows a fixed label instead
                                // of content, and any other type falls through to getTextContent.
                                item.modelMessage == null -> stringResource(R.string.history_untitled)
                                item.modelMessage?.type == "image" -> stringResource(R.string.history_image)
                                else -> item.getTextContent(context)
                            },
                            style = MaterialTheme.typography.titleSmall,
                            color = MaterialTheme.colorScheme.onSurface,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                    // Only hour and minute in 24-hour form, e.g. 14:05, with no date; a new
                    // formatter is built on each recomposition.
                    Text(
                        modifier = Modifier.padding(end = 12.dp).fillMaxHeight(),
                        text = SimpleDateFormat("HH:mm", Locale.getDefault())
                            .format(item.updateTime),
                        style = MaterialTheme.typography.labelMedium,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
        },
        trailing = {
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .align(alignment = Alignment.CenterEnd)
            ) {
                // visible is true whenever the state's target anchor is End, including while the
                // row is still moving toward it, not only once it arrives.
                RemoveAction(
                    modifier = Modifier
                        .requiredWidth(64.dp)
                        .fillMaxHeight()
                        .offset {
                            // Shifts the button by the drag offset minus the End anchor. In LTR
                            // with 160px, Default gives 160 (outside the row) and End gives 0, the
                            // button's own place. requireOffset throws until the state has an offset.
                            IntOffset(
                                x = (draggableState.requireOffset() - if (isRtl) trailingSize else -trailingSize)
                                    .roundToInt(),
                                y = 0
                            )
                        },
                    visible = draggableState.targetValue != DragAnchors.Default,
                    onRemove = onRemove
                )
            }
        }
    )
}
