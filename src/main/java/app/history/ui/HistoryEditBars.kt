/*
 * Provides two editing bars for the history list. The top bar is transparent and holds a back
 * button and an edit toggle. The bottom bar holds a select-all checkbox, its label and a delete
 * icon. Both bars are stateless: they render from the passed edit state, report each tap through a
 * callback and leave every state change to the caller.
 */
package app.history.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.talvono.ai.R
import com.talvono.ai.feature.history.SelectionMode as EditState

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShowEditTopBar(
    editState: EditState,
    onBackClick: () -> Unit,
    onEditClick: () -> Unit,
) {
    // The title slot is empty, so titleContentColor has no visible effect. The transparent
    // container lets whatever lies behind the bar show through.
    TopAppBar(
        title = {},
        navigationIcon = {
            IconButton(onClick = onBackClick) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = null,
                )
            }
        },
        actions = {
            IconButton(onClick = onEditClick) {
                // The icon follows editState, so the same button appears as start-edit or
                // cancel-selection depending on the state the caller passes.
                EditModeIconContent(editState)
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = Color.Transparent,
            titleContentColor = MaterialTheme.colorScheme.surface,
        )
    )
}

@Composable
fun ShowEditBottomBar(
    editState: EditState,
    onSelectAllClick: () -> Unit,
    onDeleteClick: () -> Unit,
) {
    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .height(40.dp)
            .padding(horizontal = 20.dp)
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The box is checked only for SelectAll. The new checked value from onCheckedChange is
            // ignored, so the caller's onSelectAllClick decides what a tap switches to.
            Checkbox(
                checked = editState == EditState.SelectAll,
                onCheckedChange = { onSelectAllClick() }
            )
            // The label shows the select-none text while SelectAll is active and the select-all
            // text otherwise. Tapping it calls the same callback as the checkbox.
            Text(
                text = stringResource(
                    id = if (editState is EditState.SelectAll) {
                        R.string.dialog_select_none
                    } else {
                        R.string.dialog_select_all
                    },
                ),
                textAlign = TextAlign.Left,
                style = MaterialTheme.typography.bodyLarge,
                color = MaterialTheme.colorScheme.onSurface,
                modifier = Modifier
                    .clickable {
                        onSelectAllClick()
                    }
            )
        }
        // The delete icon calls onDeleteClick straight away and shows no confirmation here.
        // Whether a dialog such as ShowConfirmDialog follows is up to the caller.
        Image(
            painter = painterResource(R.drawable.ic_chat_history_delete),
            contentDescription = null,
            modifier = Modifier
                .size(28.dp)
                .clickable {
                    onDeleteClick()
                },
        )
    }
}
