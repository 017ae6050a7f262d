/*
 * Replaces the text field value with the provider's text, or with empty text on null, which also
 * resets the selection.
 */
package com.talvono.ai.feature.conversation.ui.userinput

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Update text field state
 */
internal fun updateTextFieldState(
    textProvider: () -> String?,
    textState: MutableState<TextFieldValue>
) {
    textState.value = TextFieldValue(textProvider() ?: "")
}
