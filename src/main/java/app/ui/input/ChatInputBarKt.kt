/*
 * Draws a chat input as a full-width BasicTextField whose value is hoisted to the caller, with a
 * hint stacked over it in the same Box. Edits go out through onValueChange. A focus change updates
 * a local flag and is also passed to onTextFieldFocused. The keyboard's send action passes the
 * current text to onMessageSent. The local focus flag, together with whether the text is empty,
 * decides when the hint is drawn.
 */
package app.ui.input

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import com.talvono.ai.feature.conversation.ConnectionState

@Composable
fun ChatInputBar(conversationUiState: ConnectionState, textFieldValue: TextFieldValue, onValueChange: (TextFieldValue) -> Unit, onTextFieldFocused: (Boolean) -> Unit, enabled: Boolean, onMessageSent: (String) -> Unit, onTextLayout: (TextLayoutResult) -> Unit = {}, modifier: Modifier) {
    // Remembered across recompositions and starting false, so the hint shows on first composition
    // when the text is empty.
    var isFocused by remember { mutableStateOf(false) }
    // The Box lets the hint Text overlap the field and be aligned inside it.
    Box(modifier = modifier) {
        val contentColor = LocalContentColor.current
        val typography = MaterialTheme.typography
        // Typed text uses bodyMedium in the ambient content colour, and the cursor brush reuses
        // that colour so both match.
        val textStyle = typography.bodyMedium.copy(color = contentColor)
        BasicTextField(
            value = textFieldValue,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth().onFocusChanged { state ->
                isFocused = state.isFocused
                // The local flag drives the hint, while the caller receives the same focus value
                // for its own handling.
                onTextFieldFocused(state.isFocused)
            },
            textStyle = textStyle,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Send),
            // Every IME action sends the current text
            keyboardActions = KeyboardActions { onMessageSent(textFieldValue.text) },
            onTextLayout = onTextLayout,
            cursorBrush = SolidColor(contentColor)
        )
        val scheme = MaterialTheme.colorScheme
        // Hint text while the field is empty
        if (textFieldValue.text.isEmpty() && !isFocused) {
            // The hint sits over the field at its start edge in onSurfaceVariant, and shows only
            // when the text is empty and the field is not focused.
            Text(
                text = stringResource(2131952016),
                modifier = Modifier.align(Alignment.CenterStart),
                style = typography.bodyMedium.copy(color = scheme.onSurfaceVariant)
            )
        }
    }
}
