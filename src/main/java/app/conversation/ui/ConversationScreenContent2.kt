/*
 * Lays out the conversation screen as one column: the message list when a conversation id exists,
 * otherwise the empty-conversation panel, then the input bar and, while not loading, an ad badge.
 * Every send goes through onSubmitAttachments. Text from the message list is sent with an empty
 * attachment list. A panel item is sent with empty text and a one-item list. The input bar sends
 * its text with the current attachments. htmlPreview is only written here, by the message list's
 * callback, and isLoading is only read.
 */
package app.conversation.ui

import android.net.Uri
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import app.analytics.EventLogger
import com.talvono.ai.feature.conversation.model.AttachedFile
import com.talvono.ai.core.database.model.MessageEntity
import com.talvono.ai.core.database.model.WeatherLocationChoice
import com.talvono.ai.feature.conversation.ConnectionState
import com.talvono.ai.feature.conversation.ConversationViewModel
import com.talvono.ai.feature.conversation.ui.message.Messages
import com.talvono.ai.feature.conversation.ui.userinput.UserInput
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 这也是对话界面
 *
 */
@Composable
fun ConversationScreenContent2(
    padding: PaddingValues,
    conversationId: String?,
    viewModel: ConversationViewModel,
    analytics: EventLogger,
    onSubmitAttachments: (String, List<AttachedFile>) -> Unit,
    onModelPick: () -> Unit,
    messages: LazyPagingItems<MessageEntity>,
    scrollState: LazyListState,
    alternativeActions: (String, Int) -> Unit,
    switchActiveForkPath: (String, String) -> Unit,
    onRequestPlaceFavesen: (String, WeatherLocationChoice) -> Unit,
    connectionStateProvider: () -> ConnectionState,
    connectionState: ConnectionState,
    attachmentFiles: SnapshotStateList<AttachedFile>,
    onMessageSent: () -> Unit,
    resetSpeech: () -> Unit,
    inputText: () -> String,
    coroutineScope: CoroutineScope,
    launchCamera: (Uri) -> Unit,
    launchImagePicker: (Uri) -> Unit,
    htmlPreview: MutableState<String>,
    isLoading: MutableState<Boolean>,
) {

    // The caller's padding wraps every child, so the list or panel, the input bar and the badge
    // all sit inside it.
    Column(
        modifier = Modifier.fillMaxSize().padding(padding),
    ) {
        // isNullOrBlank counts null, "" and whitespace-only ids as no conversation, so an id of "
        // " shows ItemListPanel instead of Messages.
        if (!conversationId.isNullOrBlank()) {
            // 消息列表
            Messages(
                analytics,
                messages,
                scrollState,
                alternativeActions,
                { text -> onSubmitAttachments(text, emptyList()) },
                switchActiveForkPath,
                onRequestPlaceFavesen,
                onModelPick,
                { htmlPreview.value = it },
                connectionStateProvider,
                Modifier.fillMaxSize().weight(1f),
            )
        } else {
            // 空会话面板
            ItemListPanel(
                Modifier.fillMaxSize().weight(1f),
                analytics,
                viewModel.panelItems,
                { item -> onSubmitAttachments("", listOf(item)) },
                { onModelPick() },
            )
        }
        // It comes after the weight(1f) child, so it keeps its natural height and the list or
        // panel takes the rest; imePadding lifts it above the soft keyboard.
        UserInput(
            analytics,
            connectionState,
            { text ->
                onSubmitAttachments(text, attachmentFiles.toList())
                // toList copied the attachments into a new list before this clear, so the
                // submitted list is not emptied along with the shared state.
                attachmentFiles.clear()
                // It runs only after the submit and the clear, so the attachments are already
                // empty when the caller reacts.
                onMessageSent()
            },
            resetSpeech,
            inputText,
            Modifier.imePadding(),
            {
                // animateScrollToItem is a suspend function, so it is launched in the given scope
                // rather than called from this non-suspend callback.
                coroutineScope.launch { scrollState.animateScrollToItem(0) }
            },
            attachmentFiles,
            launchCamera,
            launchImagePicker,
        )
        // Reading isLoading.value here makes the badge recompose when loading changes; it is shown
        // only while the value is false.
        if (!isLoading.value)
            AdBadge(analytics, null)
    }
}
