/*
 * Composes the conversation screen's top bar and body, and adds two analytics event helpers on
 * EventLogger. ConversationTopBar and ConversationContent keep no state of their own: every tap is
 * routed to a callback the caller passes, and the balance, messages, files and connection state
 * arrive as parameters. The body shows the paged message list when a conversation id is set and
 * the suggested prompts when it is not, with the input bar below either one. Sending hands a copy
 * of the attached files upward and then clears them, so the caller still receives the files
 * although the list empties right after.
 */
package com.talvono.ai.feature.conversation

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import app.analytics.EventLogger
import app.conversation.ui2.SuggestionChips
import com.talvono.ai.core.database.model.MessageEntity
import com.talvono.ai.core.database.model.WeatherLocationChoice
import com.talvono.ai.feature.conversation.ui.message.Messages
import com.talvono.ai.feature.conversation.ui.userinput.UserInput
import com.talvono.ai.third.ad.BalanceState
import com.talvono.browser.oversea.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Each helper logs one fixed event name with no extra parameters.
 */
fun EventLogger.logBalanceDialogShown() = logEvent("balance_dialog_show")

fun EventLogger.logWatchAdClick() = logEvent("watch_ad_click")

/**
 * Back at the start (it also stops a running answer), the balance in the centre (a tap offers a
 * reward ad), and new conversation at the end.
 */
@Composable
fun ConversationTopBar(
    analyticsHelper: EventLogger,
    balanceUiState: BalanceState,
    onNewConversationClick: () -> Unit,
    onBack: () -> Unit,
    onStopAnswer: () -> Unit,
    context: Context,
    onRewardClick: () -> Unit,
) {
    // A Box lets the three controls overlap. Back keeps the default top-start position, the
    // balance is aligned to the centre and the new-conversation button to the centre end.
    Box(modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 8.dp)) {
        // onStopAnswer runs before onBack, so a running answer is stopped before navigation leaves
        // the screen.
        IconButton(onClick = {
            onStopAnswer()
            onBack()
        }) {
            Icon(painterResource(R.drawable.ic_below_arrow_right), null, Modifier.size(28.dp))
        }
        // The balance shows only once it has loaded. Any other balance state leaves the centre
        // empty, and both buttons still show.
        if (balanceUiState is BalanceState.Success) {
            Row(
                modifier = Modifier
                    .align(Alignment.Center)
                    .clickable {
                        // points_click is logged first, then onRewardClick runs.
                        analyticsHelper.logEvent("points_click")
                        onRewardClick()
                    }
                    .padding(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(painterResource(R.drawable.ic_points), null, Modifier.size(20.dp))
                // A loaded state with a null balance reads as 0. A balance of 12 puts "12" into
                // the points_cost_format string.
                Text(
                    context.getString(R.string.points_cost_format, (balanceUiState.balance ?: 0).toString()),
                    modifier = Modifier.padding(start = 4.dp),
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
        // As with back, the tap is logged and any running answer is stopped before a new
        // conversation starts.
        IconButton(
            onClick = {
                analyticsHelper.logEvent("new_conversation_click")
                onStopAnswer()
                onNewConversationClick()
            },
            modifier = Modifier.align(Alignment.CenterEnd)
        ) {
            Icon(painterResource(R.drawable.ic_refresh), null, Modifier.size(24.dp))
        }
    }
}

/** The message list above the input; the input sends the text with the attached files. */
@Composable
fun ConversationContent(
    paddingValues: PaddingValues,
    conversationId: String?,
    viewModel: ConversationViewModel,
    analyticsHelper: EventLogger,
    onSendMessage: (String, List<Uri>) -> Unit,
    onWatchAd: () -> Unit,
    messages: LazyPagingItems<MessageEntity>,
    listState: LazyListState,
    onMessageAction: (String, Int) -> Unit,
    onReAnswer: (String, String) -> Unit,
    onSendChoice: (String, WeatherLocationChoice) -> Unit,
    getConversationUiState: () -> ConnectionState,
    conversationUiState: ConnectionState,
    fileList: SnapshotStateList<Uri>,
    removeAllFile: () -> Unit,
    onStopAnswer: () -> Unit,
    onResetInput: () -> Unit,
    coroutineScope: CoroutineScope,
    addFile: (Uri) -> Unit,
    removeFile: (Uri) -> Unit,
    onFeedbackClick: (String) -> Unit,
    isKeyboardVisible: Boolean,
) {
    // With the reversed list, index 0 is the newest message: keep it in view when typing starts.
    LaunchedEffect(isKeyboardVisible) {
        // Only the keyboard opening scrolls; closing it changes the key but leaves the list where
        // it is. scrollToItem jumps there without animation.
        if (isKeyboardVisible) listState.scrollToItem(0)
    }
    // The frame's padding holds the keyboard's height (its insets take the ime in): consumed here, the list's and the input's own ime padding add it no second time.
    Column(modifier = Modifier.fillMaxSize().padding(paddingValues).consumeWindowInsets(paddingValues)) {
        // A null or blank id means there is no conversation yet, so "" and "  " both show the
        // suggestions instead of the message list.
        if (!conversationId.isNullOrBlank()) {
            // Each lambda adapts a row event to the screen's callbacks. Actions and re-answers
            // pass the message's id, and a re-answer also passes the id of the question it replies
            // to (empty when none). A tapped text is sent with no files.
            Messages(
                analyticsHelper,
                messages,
                listState,
                { message, action -> onMessageAction(message.messageId, action) },
                { text -> onSendMessage(text, emptyList()) },
                { message, _ -> onReAnswer(message.messageId, message.replyToMessageId.orEmpty()) },
                // The chosen place is sent as the question, as "city-area-country" (PromptLambda case 7).
                { _, choice -> onSendChoice(choice.area.run { "$cityName-$administrativeArea-$country" }, choice) },
                onWatchAd,
                onFeedbackClick,
                getConversationUiState,
                Modifier.fillMaxSize().weight(1f),
            )
        } else {
            // An empty conversation offers the server's suggested prompts; a tapped one is asked.
            Box(Modifier.weight(1f).fillMaxWidth().padding(16.dp), contentAlignment = Alignment.BottomStart) {
                // The chips come from the view model's pending messages; a tap sends that text
                // with no attachments.
                SuggestionChips(viewModel.pendingMessages, { text -> onSendMessage(text, emptyList()) })
            }
        }
        // Typed text and the attached files leave through onSendMessage. Title, attachments and
        // file add or remove are read from or routed to the view model and the caller.
        UserInput(
            analyticsHelper,
            conversationUiState,
            { text ->
                // toList() copies the files before they are cleared.
                onSendMessage(text, fileList.toList())
                // Clearing runs after the callback, so the list passed up already holds the files;
                // the attachment chips then disappear.
                removeAllFile()
            },
            onStopAnswer,
            { viewModel.title.value.orEmpty() },
            Modifier.imePadding(),
            {
                // animateScrollToItem suspends and this callback does not, so the scroll is
                // launched on the given scope after the input is reset.
                onResetInput()
                coroutineScope.launch { listState.animateScrollToItem(0) }
            },
            viewModel.attachments,
            { uri -> uri?.let(addFile) },
            { file -> removeFile(file.uri) },
        )
    }
}
