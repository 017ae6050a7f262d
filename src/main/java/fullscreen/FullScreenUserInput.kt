package fullscreen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CloseFullscreen
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.foundation.layout.Arrangement
import app.analytics.EventLogger
import com.talvono.ai.feature.conversation.ConnectionState
import com.talvono.ai.feature.conversation.model.AttachedFile
import com.talvono.ai.feature.conversation.ui.userinput.AttachedFiles
import com.talvono.ai.feature.conversation.ui.userinput.SendOrStopButton
import com.talvono.browser.oversea.R

/**
 * The input over the whole screen, in a window of its own above the chat (back collapses it):
 * collapse at the top, the text field filling the rest, the attached files and send (or stop) at
 * the bottom. It edits the same text as the inline row.
 * keyboardType: as in UserInputContent.
 */
@Composable
fun FullScreenUserInput(
    modifier: Modifier,
    analyticsHelper: EventLogger,
    conversationUiState: ConnectionState,
    textFieldValue: TextFieldValue,
    onTextChanged: (TextFieldValue) -> Unit,
    keyboardType: Int = 0,
    onTextFieldFocused: (Boolean) -> Unit,
    onMessageSent: (String) -> Unit,
    onStopAnswer: () -> Unit,
    onCollapse: () -> Unit,
    fileList: SnapshotStateList<AttachedFile>,
    removeFile: (AttachedFile) -> Unit,
) {
    Dialog(onDismissRequest = onCollapse, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Surface(modifier = modifier, color = MaterialTheme.colorScheme.surface) {
            Column {
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                    IconButton(onClick = onCollapse) {
                        Icon(Icons.Filled.CloseFullscreen, contentDescription = null)
                    }
                }
                TextField(
                    value = textFieldValue,
                    onValueChange = onTextChanged,
                    modifier = Modifier.fillMaxWidth().weight(1f).onFocusChanged { onTextFieldFocused(it.isFocused) },
                    placeholder = { Text(stringResource(R.string.input_hint)) },
                )
                AttachedFiles(fileList, removeFile)
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.CenterVertically) {
                    // As the inline row: nothing is sent without words or a file.
                    SendOrStopButton(conversationUiState, { if (textFieldValue.text.isNotBlank() || fileList.isNotEmpty()) onMessageSent(textFieldValue.text) }, onStopAnswer)
                }
            }
        }
    }
}
