/*
 * Loads the chat config. A non-empty list replaces pendingMessages, and the second value becomes
 * maxFileSize, the limit used when adding files.
 */
package com.talvono.ai.feature.conversation

internal class ConversationViewModelGetChatConf1(
    private val viewModel: ConversationViewModel
) {
    suspend operator fun invoke() {
        val chatConf = viewModel.aiRepository.getChatConf()
        val list = chatConf.first
        if (list.isNotEmpty()) {
            viewModel.pendingMessages.apply {
                clear()
                addAll(list)
            }
        }
        viewModel.maxFileSize = chatConf.second
    }
}
