package com.talvono.ai.feature.history.common

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.history.ui.ShowDraggableSurface
import com.talvono.ai.feature.history.SelectionMode
import com.talvono.browser.oversea.R

/**
 * A history row that can be swiped open to show its trailing action. The anchors already hold
 * the layout direction, so isRtl needs no handling here.
 */
@Composable
fun SwipeItem(
    isRtl: Boolean,
    editState: SelectionMode,
    renderData: AnchoredDraggableState<DragAnchors>,
    itemData: @Composable BoxScope.() -> Unit,
    trailing: @Composable BoxScope.() -> Unit,
) {
    ShowDraggableSurface(true, editState, renderData, itemData, trailing)
}

/** The delete button behind a swiped row; shown while the row is open. */
@Composable
fun RemoveAction(modifier: Modifier, visible: Boolean, onRemove: () -> Unit) {
    AnimatedVisibility(visible = visible, modifier = modifier, enter = fadeIn(), exit = fadeOut()) {
        Box(modifier = Modifier.fillMaxSize().clickable(onClick = onRemove), contentAlignment = Alignment.Center) {
            Image(painterResource(R.drawable.ic_chat_history_delete), null, Modifier.size(28.dp))
        }
    }
}
