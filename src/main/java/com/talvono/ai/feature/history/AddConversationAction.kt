/*
 * Adds one conversation to a set held in Compose state unless it is already there, then sets the
 * added flag.
 */
package com.talvono.ai.feature.history

import androidx.compose.runtime.MutableState

import com.talvono.ai.core.database.model.ConversationEntity

class AddConversationAction(
    val conversations: MutableState<Set<ConversationEntity>>,
    val conversation: ConversationEntity,
    val added: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        // A new set is assigned so the state records a change; the flag below becomes true even
        // for a duplicate.
        if (conversations.value.contains(conversation).not()) {
            conversations.value =
                conversations.value.toMutableSet().apply { add(conversation) }
        }
        added.value = true
    }
}
