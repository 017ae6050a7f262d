/*
 * Callback taking text and attached files and forwarding both to submitMessage with a null weather
 * location choice.
 */
package com.talvono.ai.feature.conversation

import com.talvono.ai.feature.conversation.model.AttachedFile

class ConversationRouteRef3(
    private val viewModel: ConversationViewModel
) : (String, List<AttachedFile>) -> Unit {
    override fun invoke(p1: String, p2: List<AttachedFile>) {
        viewModel.submitMessage(p1, p2, null)
    }
}
