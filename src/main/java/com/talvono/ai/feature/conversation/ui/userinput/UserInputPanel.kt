@file:JvmName("UserInputPanel")

package com.talvono.ai.feature.conversation.ui.userinput

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.OpenInFull
import androidx.compose.material.icons.filled.Stop
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.InputChip
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import kotlin.reflect.KProperty
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.analytics.EventLogger
import com.talvono.ai.feature.conversation.ConnectionState
import com.talvono.ai.feature.conversation.model.AttachedFile
import com.talvono.browser.oversea.R

/**
 * The input row under the messages: the attached files (each can be removed), then the button
 * that opens or closes the attachment group, the text field, the expand button (while the field
 * is focused) and send, or stop while an answer is coming.
 *
 * keyboardType is the compiled KeyboardType value the callers pass (0, unspecified), so the field
 * keeps the default keyboard. keyboardShown is true while the keyboard, not a selector, is up.
 */
@Composable
fun UserInputContent(
    analyticsHelper: EventLogger,
    conversationUiState: ConnectionState,
    textFieldValue: TextFieldValue,
    onTextChanged: (TextFieldValue) -> Unit,
    keyboardShown: Boolean,
    keyboardType: Int = 0,
    onTextFieldFocused: (Boolean) -> Unit,
    onMessageSent: (String) -> Unit,
    onStopAnswer: () -> Unit,
    onExpand: () -> Unit,
    focusState: Boolean,
    selectedSelector: InputSelector,
    onSelectorChange: (InputSelector) -> Unit,
    fileList: SnapshotStateList<AttachedFile>,
    removeFile: (AttachedFile) -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth().semantics { keyboardShownProperty = keyboardShown }) {
        AttachedFiles(fileList, removeFile)
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconButton(onClick = {
                onSelectorChange(if (selectedSelector == InputSelector.GROUP) InputSelector.NONE else InputSelector.GROUP)
            }) {
                Icon(Icons.Filled.Add, contentDescription = null)
            }
            TextField(
                value = textFieldValue,
                onValueChange = onTextChanged,
                modifier = Modifier.weight(1f).onFocusChanged { onTextFieldFocused(it.isFocused) },
                placeholder = { Text(stringResource(R.string.input_hint)) },
                maxLines = 5,
                // The keyboard's action key sends, as the full-screen input's field does.
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Send),
                keyboardActions = KeyboardActions { onMessageSent(textFieldValue.text) },
            )
            if (focusState) {
                IconButton(onClick = onExpand) {
                    Icon(Icons.Filled.OpenInFull, contentDescription = null)
                }
            }
            SendOrStopButton(conversationUiState, { onMessageSent(textFieldValue.text) }, onStopAnswer)
        }
    }
}

/** Stop while an answer is coming in, send otherwise. */
@Composable
internal fun SendOrStopButton(conversationUiState: ConnectionState, onSend: () -> Unit, onStopAnswer: () -> Unit) {
    if (conversationUiState == ConnectionState.Answering) {
        IconButton(onClick = onStopAnswer) {
            Icon(Icons.Filled.Stop, contentDescription = null)
        }
    } else {
        IconButton(onClick = onSend) {
            Icon(Icons.AutoMirrored.Filled.Send, contentDescription = null)
        }
    }
}

/** One chip per attached file, with its name; a tap removes it. */
@Composable
internal fun AttachedFiles(fileList: SnapshotStateList<AttachedFile>, removeFile: (AttachedFile) -> Unit) {
    if (fileList.isEmpty()) return
    LazyRow(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        items(fileList.toList()) { file ->
            InputChip(
                selected = false,
                onClick = { removeFile(file) },
                label = { Text(file.fileName, maxLines = 1) },
                trailingIcon = { Icon(Icons.Filled.Close, contentDescription = null) },
            )
        }
    }
}

/** Semantics key telling whether the keyboard (not a selector) is up under the input row. */
@JvmField
val keyboardShownKey = SemanticsPropertyKey<Boolean>("KeyboardShownKey")

/** Set by SemanticsSetter on the input row; tests read it through [keyboardShownKey]. */
var SemanticsPropertyReceiver.keyboardShownProperty by keyboardShownKey

/** The delegated properties of this file, as the compiled setters read them. */
@JvmField
val delegatedProperties: Array<KProperty<Any?>> = arrayOf(SemanticsPropertyReceiver::keyboardShownProperty)
