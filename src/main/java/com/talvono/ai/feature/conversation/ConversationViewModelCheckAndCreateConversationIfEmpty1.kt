/*
 * When a conversation id has neither a stored conversation nor any messages, it clears the current
 * id and sets isRemote, so the next send creates a new conversation.
 */
package com.talvono.ai.feature.conversation

internal class ConversationViewModelCheckAndCreateConversationIfEmpty1(
    private val viewModel: ConversationViewModel, private val conversationId: String
) {
    suspend operator fun invoke() {
        val conversation =
            viewModel.conversationRepository.getConversation(conversationId)
        if (conversation != null) {
            return
        }

        // 检查该对话是否有消息
        val messageCount =
            viewModel.messageRepository.getMessageCount(conversationId)
        // This is reached only when the repository returned no conversation.
        if (messageCount == 0) {// 该对话为空，创建新对话
            // 重置确保会新创建一个对话
            viewModel.conversationIdFlow.value = null
            viewModel.isRemote = true
        }
    }
}
