/*
 * Callback that puts the connection UI state back to ConnectionState.Initial, whatever it held
 * before.
 */
package com.talvono.ai.feature.conversation

class ConversationRouteRef14(
    private val viewModel: ConversationViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.uiStateFlow.value = ConnectionState.Initial
    }
}
