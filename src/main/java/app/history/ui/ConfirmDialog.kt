/*
 * Shows a two-button alert that asks about deleting history. Confirm runs positiveClickBlock, and
 * both cancel and any dismiss request run negativeClickBlock. The title and body come from fixed
 * string resources, so callers supply only the two actions.
 */
package app.history.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.talvono.ai.R

/**
 * 显示确认对话框
 * @param positiveClickBlock 确认按钮点击事件
 * @param negativeClickBlock 取消按钮点击事件
 */
@Composable
fun ShowConfirmDialog(
    negativeClickBlock: () -> Unit,
    positiveClickBlock: () -> Unit
) {
    // AlertDialog stays on screen for as long as this function is composed, so neither block
    // closes it by itself; the caller must stop composing it. A back press or a tap outside goes
    // through onDismissRequest and counts as cancel.
    AlertDialog(
        onDismissRequest = { negativeClickBlock() },
        confirmButton = {
            Text(
                text = stringResource(R.string.dialog_confirm),
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .clickable { positiveClickBlock() },
                style = MaterialTheme.typography.bodyMedium.copy(
                    fontWeight = FontWeight.Bold
                ),
                color = MaterialTheme.colorScheme.primary,
            )
        },
        dismissButton = {
            Text(
                text = stringResource(R.string.dialog_cancel),
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .clickable { negativeClickBlock() },
                color = MaterialTheme.colorScheme.onSurface,
            )
        },
        title = {
            Text(text = stringResource(R.string.history_delete_title))
        },
        text = {
            Text(text = stringResource(R.string.history_delete_content))
        },
    )
}
