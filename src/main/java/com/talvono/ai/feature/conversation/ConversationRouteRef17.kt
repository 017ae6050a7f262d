/*
 * Callback that clears the conversation title by setting the title flow to null.
 */
package com.talvono.ai.feature.conversation

class ConversationRouteRef17(
    private val viewModel: ConversationViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.titleFlow.value = null
    }
}
