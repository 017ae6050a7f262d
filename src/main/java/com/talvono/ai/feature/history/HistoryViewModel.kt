/*
 * Deletes conversations from the server when their id lacks the "local_" prefix, then from local
 * storage, then removes each one's external files directory.
 */
package com.talvono.ai.feature.history

import com.talvono.ai.core.database.model.ConversationEntity
import history.HistoryState

suspend fun HistoryState.deleteConversations(conversations: List<ConversationEntity>) {
    // associate keeps the last entry for a repeated conversationId, so only that entry's local id
    // is removed later.
    val remoteIdToLocalIds = conversations.associate { it.conversationId to it.id }
    val remoteIds = remoteIdToLocalIds.keys.filter { !it.startsWith("local_") }
    // A batch of only local conversations makes no remote call.
    if (remoteIds.isNotEmpty()) {
        aiRepository.deleteChatList(ArrayList(remoteIds))
    }
    conversationRepository.deleteConversations(remoteIdToLocalIds.keys.toList())
    remoteIdToLocalIds.values.forEach { id ->
        // 尝试删除对应目录
        val dir = context.getExternalFilesDir(id)
        if (dir != null && dir.exists()) {
            dir.deleteRecursively()
        }
    }
}
