/*
 * Draws a 24 dp icon for the top bar's edit button and picks one of two drawables from the current
 * edit state.
 */
package app.history.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.talvono.ai.R
import com.talvono.ai.feature.history.SelectionMode as EditState

@Composable
fun EditModeIconContent(editState: EditState) {

    // Only DeselectAll shows the selection-cancel drawable. SelectAll and every other state show
    // the edit-start drawable.
    val iconRes = if (editState == EditState.DeselectAll) {
        R.drawable.ic_chat_history_selection_cancel
    } else {
        R.drawable.ic_chat_history_edit_start
    }

    Icon(
        painter = painterResource(id = iconRes),
        contentDescription = null,
        modifier = Modifier.size(24.dp),
        tint = MaterialTheme.colorScheme.onSurface
    )
}
