/*
 * Callback that empties the view model's attachment list when invoked.
 */
package com.talvono.ai.feature.conversation

class ConversationRouteRef10(
    private val viewModel: ConversationViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.attachments.clear()
    }
}
