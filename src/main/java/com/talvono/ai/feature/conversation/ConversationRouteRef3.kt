package com.talvono.ai.feature.conversation

class ConversationRouteRef3(
    private val viewModel: ConversationViewModel
) : (String, List<Any>) -> Unit {
    /**
     * Sends text with attachments; the location choice is always null here.
     */
    override fun invoke(p1: String, p2: List<Any>) {
        viewModel.submitMessage(p1, p2, null)
    }
}
