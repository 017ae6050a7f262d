/*
 * Callback that resets the balance state to LoadState.Initial, dropping any earlier result.
 */
package com.talvono.ai.feature.conversation

class ConversationRouteRef12(
    private val viewModel: ConversationViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.balanceFlow.value = LoadState.Initial
    }
}
