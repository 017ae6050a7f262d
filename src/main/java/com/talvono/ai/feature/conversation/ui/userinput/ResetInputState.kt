/*
 * Puts the input area back to idle: no selector, no attachment or emoji panel, empty text, and the
 * controller hidden.
 */
package com.talvono.ai.feature.conversation.ui.userinput

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import com.talvono.ai.feature.conversation.ConnectionState
import common.ConversationUtils
import input.InputController

/**
 * Reset input state
 */
internal fun resetInputState(
    viewModel: ConnectionState,
    controller: InputController,
    selectorState: MutableState<InputSelector>,
    showAttachmentsState: MutableState<Boolean>,
    showEmojiState: MutableState<Boolean>,
    textFieldValueState: MutableState<TextFieldValue>
) {
    // When not connected, every state is left as it is, so panels and typed text stay.
    if (ConversationUtils.isConnected(viewModel)) {
        selectorState.value = InputSelector.NONE
        showAttachmentsState.value = false
        showEmojiState.value = false
        // A fresh TextFieldValue empties the text and resets the cursor and selection.
        textFieldValueState.value = TextFieldValue()
        controller.setVisible(false)
    }
}
