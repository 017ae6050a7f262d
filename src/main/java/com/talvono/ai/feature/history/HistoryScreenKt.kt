/*
 * Builds the conversation history screen. HistoryRoute collects the paged conversations from the
 * Hilt-provided HistoryState and passes them to HistoryContent, together with deleteConversations.
 * HistoryContent groups the loaded conversations by day. It keeps the selection mode, the selected
 * set, the dialog flag and the swipe-ticked row as remembered state. The same holders go to the
 * top bar, the list rows, the bottom bar and the dialog, so all of them read and write one shared
 * selection.
 */
@file:JvmName("HistoryScreenKt")

package com.talvono.ai.feature.history

import com.talvono.browser.oversea.R

import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.LazyPagingItems
import com.talvono.ai.core.database.model.ConversationEntity
import history.HistoryState
import app.history.ui.ShowConfirmDialog
import app.history.ui.ShowEditBottomBar
import app.history.ui.ShowEditTopBar
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Composable
internal fun HistoryRoute(
    onItemClick: (String) -> Unit,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
    state: HistoryState = hiltViewModel(),
) {
    // Reading items from this LazyPagingItems is what lets the pager fetch further pages.
    val conversationsPagingData = state.conversations.collectAsLazyPagingItems()
    HistoryContent(
        conversationsPagingData,
        onItemClick,
        onBackClick,
        modifier,
        state::deleteConversations
    )
}

/**
 * All selection state is kept in remember blocks here, so it resets when this composable leaves
 * the composition.
 */
@Composable
fun HistoryContent(
    conversationPagingData: LazyPagingItems<ConversationEntity>,
    onItemClick: (String) -> Unit,
    onBackClick: () -> Unit,
    modifier: Modifier,
    deleteMessagesList: (List<ConversationEntity>) -> Unit,
) {
    // Conversations are grouped by local calendar day in the default time zone, using only loaded
    // items (the list's end loads more). Two conversations updated at 09:00 and 23:30 on the same day share one key. The
    // grouping is rebuilt whenever the paging snapshot changes.
    val groupedConversations = remember(conversationPagingData.itemSnapshotList) {
        val list = conversationPagingData.itemSnapshotList.items;
        mutableStateOf(list.groupBy { conversationEntity ->
            val conversationUpdateTimeFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            conversationUpdateTimeFormat.format(Date(conversationEntity.updateTime))
        })
    }
    // Starts in Normal, where a row tap opens the conversation instead of selecting it.
    val selectionMode = remember {
        mutableStateOf<SelectionMode>(SelectionMode.Normal)
    }
    val selectedConversations = remember {
        mutableStateOf(mutableSetOf<ConversationEntity>())
    }
    val openBatchDeleteDialog = remember {
        mutableStateOf(false)
    }
    // The row a swipe's delete ticked; a cancelled question unticks it again.
    val swipeAdded = remember { mutableStateOf<ConversationEntity?>(null) }

    Scaffold(
        topBar = {
            ShowEditTopBar(
                selectionMode.value, onBackClick,
                remember(groupedConversations) {
                    // The batch-delete callback is cached per grouping holder. That holder is
                    // replaced on each new snapshot, so the callback is rebuilt with it.
                    batchDelete(selectedConversations, groupedConversations, selectionMode)
                }
            )
        },
        modifier = modifier,
        containerColor = MaterialTheme.colorScheme.surface,
        contentColor = MaterialTheme.colorScheme.onSurface,
        contentWindowInsets = WindowInsets.systemBars
            .union(WindowInsets.navigationBars)
            .union(WindowInsets.ime),
    ) { innerPadding ->
        val context = LocalContext.current;
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .imePadding()
        ) {
            // With no loaded conversations, an image is drawn instead of the list and bottom bar.
            if (groupedConversations.value.isNotEmpty()) {
                // Rebuilt only when the grouping, context or click handler changes. The selection
                // holders are passed as states, so their values are read when the rows compose
                // rather than frozen here.
                val listContent = remember(groupedConversations, context, onItemClick) {
                    historyListContent(
                        groupedConversations,
                        context,
                        selectedConversations,
                        onItemClick,
                        selectionMode,
                        openBatchDeleteDialog,
                        swipeAdded
                    )
                }
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    content = {
                        listContent()
                        // Shown at the list's end: reading the last loaded conversation has the pager load the next ones.
                        item { if (conversationPagingData.itemCount > 0) conversationPagingData[conversationPagingData.itemCount - 1] }
                    }
                )
                // The bottom bar shows in every mode except Normal.
                if (selectionMode.value != SelectionMode.Normal) {
                    ShowEditBottomBar(selectionMode.value,
                        remember(groupedConversations) {
                            toggleSelectAll(selectedConversations, selectionMode, groupedConversations)
                        },
                        remember { { openBatchDeleteDialog.value = true } }
                    )
                }
            } else {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        modifier = Modifier.size(128.dp),
                        painter = painterResource(
                            id = R.drawable.about_no_data
                        ),
                        contentDescription = null,
                    )
                }
            }

            // With nothing selected, a toast is shown instead of the question and the flag is
            // dropped at once.
            if (openBatchDeleteDialog.value) {
                if (selectedConversations.value.isNotEmpty()) {
                    val dismissAction = remember { {
                        // Cancel unticks only the row a swipe ticked. Rows ticked by hand stay
                        // selected, and clearing swipeAdded means a later cancel leaves that row
                        // alone.
                        swipeAdded.value?.let { selectedConversations.value = selectedConversations.value.toMutableSet().apply { remove(it) } }
                        swipeAdded.value = null
                        openBatchDeleteDialog.value = false
                    } }
                    // Rebuilt only when the delete function changes. confirm receives the holders
                    // rather than their values.
                    val dialogAction = remember(deleteMessagesList) {
                        confirm(
                            deleteMessagesList,
                            selectedConversations,
                            openBatchDeleteDialog
                        )
                    }
                    ShowConfirmDialog(dismissAction, dialogAction)
                } else {
                    // The toast is made during composition. Clearing the flag right after keeps it
                    // from showing again on the next recomposition.
                    Toast.makeText(
                        context, R.string.delete_chat_empty_toast, Toast.LENGTH_SHORT
                    ).show()
                    openBatchDeleteDialog.value = false
                }
            }
        }
    }
}
