/*
 * Shows the panel for a conversation without messages: a centred 64.dp image, a single-line title
 * that ends in an ellipsis when too long, a grid built from the given AttachedFile list and a
 * button underneath. Side padding of 20.dp and top padding of 16.dp are added onto the caller's
 * modifier. In ConversationScreenContent2 that modifier also carries fillMaxSize and weight(1f).
 * Item clicks and button clicks go straight back through the two callbacks, and the panel keeps no
 * state of its own.
 */
package app.conversation.ui

import com.talvono.browser.oversea.R

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.analytics.EventLogger
import app.conversation.ui2.ToolbarButtonPlaceholder
import com.talvono.ai.feature.conversation.model.AttachedFile

/**
 * 会话为空时显示的面板：图标、标题、网格列表和底部按钮
 */
@Composable
fun ItemListPanel(
    modifier: Modifier,
    analyticsHelper: EventLogger,
    list: SnapshotStateList<AttachedFile>,
    onItemClick: (AttachedFile) -> Unit,
    onClick: () -> Unit
) {
    // 整体面板布局
    Column(
        modifier = modifier.padding(
            start = 20.dp,
            top = 16.dp,
            end = 20.dp
        )
    ) {
        // 图标
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center
        ) {
            // The Row's Arrangement.Center keeps this fixed 64.dp image centred across the full
            // width.
            Image(
                painter = painterResource(2131689503),
                contentDescription = null,
                modifier = Modifier.size(64.dp)
            )
        }

        // 标题
        Text(
            text = stringResource(R.string.select_model),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
            style = MaterialTheme.typography.titleLarge
        )

        // Within this column the grid's weight(1f) claims the height that the button's wrapped
        // height leaves over, so the button stays below the grid.
        Column(
            modifier = Modifier
        ) {
            // 列表
            LazyVerticalGrid(
                columns = PanelGridCells(0),
                modifier = Modifier
                    .weight(1f)
                    .fillMaxSize()
                    .padding(top = 16.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                // The grid's cells are whatever panelGridItems adds to this scope from list and
                // onItemClick.
                panelGridItems(list, onItemClick)
            }

            // 底部按钮
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                contentAlignment = Alignment.Center
            ) {
                // The button only forwards to onClick; ConversationScreenContent2 passes a lambda
                // that calls onModelPick.
                ToolbarButtonPlaceholder(
                    onClick = { onClick() }
                )
            }
        }
    }
}
