package com.talvono.ai.feature.history

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.talvono.ai.core.database.model.ConversationEntity
import com.talvono.ai.feature.history.common.DrawerMotionSwipe

/**
 * Builds the history list: for each day group one header item, then one row per conversation,
 * keyed by conversation id.
 */
fun historyListContent(
    groupedConversations: MutableState<Map<String, List<ConversationEntity>>>,
    context: Context,
    selectedConversations: MutableState<MutableSet<ConversationEntity>>,
    onItemClick: (String) -> Unit,
    selectionMode: MutableState<SelectionMode>,
    openBatchDeleteDialog: MutableState<Boolean>,
    swipeAdded: MutableState<ConversationEntity?>,
): LazyListScope.() -> Unit = {
    for ((_, conversations) in groupedConversations.value) {
        item {
            with(DateHeader(context, conversations)) { toHeader() }
        }
        items(conversations.size, key = { index -> conversations[index].id }) { index ->
            val conversation = conversations[index]
            DrawerMotionSwipe(
                selectionMode.value,
                selectedConversations.value.contains(conversation),
                conversation,
                ConversationSelectionHandler(onItemClick, selectedConversations, selectionMode, groupedConversations),
                {
                    // Removing one row selects it and asks for the same confirmation as a batch.
                    if (!selectedConversations.value.contains(conversation)) {
                        selectedConversations.value =
                            selectedConversations.value.toMutableSet().apply { add(conversation) }
                        swipeAdded.value = conversation
                    }
                    openBatchDeleteDialog.value = true
                }
            )
        }
    }
}

/** The top bar's edit action: enters selection, or leaves it and clears the selection. */
fun batchDelete(
    selectedConversations: MutableState<MutableSet<ConversationEntity>>,
    groupedConversations: MutableState<Map<String, List<ConversationEntity>>>,
    selectionMode: MutableState<SelectionMode>,
): () -> Unit = {
    if (selectionMode.value is SelectionMode.Normal) {
        val total = groupedConversations.value.values.sumOf { it.size }
        selectionMode.value =
            if (total != 0 && selectedConversations.value.size == total) SelectionMode.SelectAll else SelectionMode.DeselectAll
    } else {
        selectedConversations.value = mutableSetOf()
        selectionMode.value = SelectionMode.Normal
    }
}

/** The bottom bar's select-all toggle over every loaded conversation. */
fun toggleSelectAll(
    selectedConversations: MutableState<MutableSet<ConversationEntity>>,
    selectionMode: MutableState<SelectionMode>,
    groupedConversations: MutableState<Map<String, List<ConversationEntity>>>,
): () -> Unit = {
    if (selectionMode.value is SelectionMode.SelectAll) {
        selectedConversations.value = mutableSetOf()
        selectionMode.value = SelectionMode.DeselectAll
    } else {
        selectedConversations.value = groupedConversations.value.values.flatten().toMutableSet()
        selectionMode.value = SelectionMode.SelectAll
    }
}

/** The delete dialog's confirm: deletes the selection, clears it and closes the dialog. */
fun confirm(
    deleteMessagesList: (List<ConversationEntity>) -> Unit,
    selectedConversations: MutableState<MutableSet<ConversationEntity>>,
    openBatchDeleteDialog: MutableState<Boolean>,
): () -> Unit = {
    deleteMessagesList(selectedConversations.value.toList())
    selectedConversations.value = mutableSetOf()
    openBatchDeleteDialog.value = false
}
