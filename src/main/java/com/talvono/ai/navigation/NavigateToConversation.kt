package com.talvono.ai.navigation

import androidx.navigation.NavController

/**
 * Must match the registered route string exactly, or popBackStack finds nothing to pop.
 */
private const val conversationPattern = "conversation_route?conversation_id={conversation_id}&conversation_input={conversation_input}"

internal class NavigateToConversation(
    private val navController: NavController
) : (String?) -> Unit {

    override fun invoke(conversationId: String?) {
        // A null id uses the bare route, so conversation_id stays unset.
        val navigateId = if (conversationId == null) {
            "conversation_route"
            } else {
            "conversation_route?conversation_id=$conversationId"
        }

        // Drop the current conversation screen before opening the requested one; inclusive = true
        // also removes the matching entry itself, not just the entries above it.
        navController.popBackStack(conversationPattern, true)

        navController.navigate(navigateId)
    }
}
