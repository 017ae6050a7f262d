/*
 * Reads the optional conversation id and input values from saved navigation state.
 */
package app.chat.util

import androidx.lifecycle.SavedStateHandle

class ConversationArgs(savedStateHandle: SavedStateHandle) {
    val conversationId: String? = savedStateHandle["conversation_id"]
    val conversationInput: String? = savedStateHandle["conversation_input"]
}
