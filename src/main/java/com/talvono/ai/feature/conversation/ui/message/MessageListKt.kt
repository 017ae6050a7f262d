/*
 * Renders a conversation as a reversed, paged message list, where index 0 is the newest message,
 * shown at the bottom. Messages owns the scroll behaviour, the shared callbacks and the overlays,
 * and MessageItem sends each entity to one of two renderers. Callbacks are built once in Messages,
 * wrapped with analytics or UI-state lookups, and passed to every item. MessageItem binds each
 * callback to its entity so the renderers can call it without arguments. One stored key, the
 * string form of the newest entity, decides when a change in item count should snap the list back
 * to the bottom.
 */
package com.talvono.ai.feature.conversation.ui.message

import app.analytics.EventLogger
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.ZeroCornerSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import com.talvono.ai.core.database.model.MessageEntity
import com.talvono.ai.core.database.model.WeatherLocationChoice
import app.conversation.ui2.MessageItem as MessageBody
import app.conversation.ui2.MessageContentWithPadding
import app.conversation.ui2.AdBadge as AdBanner
import kotlinx.coroutines.launch

/**
 * The same 56dp sets both the list's bottom padding and the scroll distance beyond which the list
 * counts as scrolled away from the bottom.
 */
private val ContentSpacing = 56.dp

@Composable
fun MessageItem(
    flags: Int,
    entity: MessageEntity,
    painter: Painter,
    analyticsHelper: EventLogger,
    onCopy: (MessageEntity) -> Unit,
    onShare: (MessageEntity) -> Unit,
    onReAnswer: (MessageEntity) -> Unit,
    onSendChoice: (MessageEntity, WeatherLocationChoice) -> Unit,
    onSendMessage: (String) -> Unit,
    onMessageAction: (MessageEntity, Int) -> Unit,
    onFeedbackClick: (String) -> Unit,
    modifier: Modifier,
) {
    // Model messages get the full renderer with copy, share, re-answer, choice, suggestion and
    // feedback actions. All other messages get only the padded content view, which receives just
    // the action handler.
    if (entity.isModelMessage) {
        MessageBody(
            flags,
            entity,
            painter,
            analyticsHelper,
            { onCopy(entity) },
            { onShare(entity) },
            { onReAnswer(entity) },
            { text, area -> onSendChoice(entity, WeatherLocationChoice(text, area)) },
            onSendMessage,
            { _, index -> onMessageAction(entity, index) },
            onFeedbackClick,
            modifier,
        )
    } else {
        MessageContentWithPadding(
            entity,
            { _, index -> onMessageAction(entity, index) },
            modifier,
        )
    }
}


@Composable
fun Messages(
    analyticsHelper: EventLogger,
    messagePagingData: LazyPagingItems<MessageEntity>,
    scrollState: LazyListState,
    onMessageAction: (MessageEntity, Int) -> Unit,
    onSendMessage: (String) -> Unit,
    onReAnswer: (MessageEntity, Any?) -> Unit,
    onSendChoice: (MessageEntity, WeatherLocationChoice) -> Unit,
    onAdClick: () -> Unit,
    onFeedbackClick: (String) -> Unit,
    getConversationUiState: () -> Any?,
    modifier: Modifier
) {
    // Loaded once per composition of Messages and passed to every model message.
    val painter = painterResource(id = 2131231111)
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    val scope = rememberCoroutineScope()
    var loadingFeedbackContent by remember {
        mutableStateOf<String?>(null)
    }

    // Restarts whenever the item count changes. peek(0) reads the newest item without making
    // Paging load more. The list scrolls to index 0 only when the newest item's string form
    // differs from the stored one. For example, if the count goes from 20 to 40 because older
    // pages loaded, the newest item is unchanged and the list does not scroll. A newly arrived
    // message changes the key and snaps the list to the bottom. An empty list gives null, which
    // matches the initial value, so nothing happens.
    LaunchedEffect(messagePagingData.itemCount) {
        // The list is reversed, so the newest message sits at index 0
        val newest = if (messagePagingData.itemCount > 0) messagePagingData.peek(0) else null
        val newestKey = newest?.toString()
        if (newestKey != loadingFeedbackContent) {
            loadingFeedbackContent = newestKey
            scrollState.scrollToItem(0)
        }
    }

    // Clears focus as soon as a scroll starts. The effect is keyed on the flag, so it runs on each
    // change between scrolling and not scrolling.
    LaunchedEffect(scrollState.isScrollInProgress) {
        if (scrollState.isScrollInProgress) {
            focusManager.clearFocus()
        }
    }

    // These remembered lambdas are created once, so every item receives the same instances.
    val onCopy: (MessageEntity) -> Unit = remember {
        { message -> copyMessage(context, analyticsHelper, message) }
    }
    val onShare: (MessageEntity) -> Unit = remember {
        { message -> scope.launch { shareMessage(context, analyticsHelper, message) } }
    }
    val onReAnswerMessage: (MessageEntity) -> Unit = remember {
        { message ->
            logReAnswer(analyticsHelper)
            // The UI state is read through the getter at click time rather than captured when the
            // composable is built.
            onReAnswer(message, getConversationUiState())
        }
    }
    val onChoice: (MessageEntity, WeatherLocationChoice) -> Unit = remember {
        { message, choice -> onSendChoice(message, choice) }
    }
    val onSendSuggestion: (String) -> Unit = remember {
        { text ->
            if (getConversationUiState() != null) {
                onSendMessage(text)
            }
        }
    }

    val density = LocalDensity.current
    // Converts the spacing to pixels for the current density. For example, at density 2.0 this
    // gives 112px.
    val thresholdPx = with(density) { ContentSpacing.toPx() }
    val showJumpToBottom by remember {
        // derivedStateOf triggers recomposition only when the boolean flips, not on every scroll
        // pixel. The value is true once any item other than the newest is first visible, or once
        // the offset passes the threshold (e.g. 113px at density 2.0).
        derivedStateOf {
            scrollState.firstVisibleItemIndex > 0 ||
                scrollState.firstVisibleItemScrollOffset > thresholdPx
        }
    }

    val contentPadding = PaddingValues(start = 16.dp, end = 16.dp, bottom = ContentSpacing)

    Column(modifier = modifier) {
        Box(modifier = modifier.imePadding()) {
            // reverseLayout draws index 0 at the bottom, so scrolling to item 0 means going to the
            // newest message.
            LazyColumn(
                modifier = modifier
                    .fillMaxSize()
                    .clip(
                        MaterialTheme.shapes.small.copy(
                            bottomEnd = ZeroCornerSize,
                            bottomStart = ZeroCornerSize,
                        )
                    )
                    .pointerInput(Unit) {
                        detectTapGestures(onTap = { focusManager.clearFocus() })
                    }
                    .scrollable(
                        state = rememberLazyListState(),
                        orientation = Orientation.Vertical,
                    ),
                state = scrollState,
                contentPadding = contentPadding,
                reverseLayout = true,
                verticalArrangement = Arrangement.spacedBy(24.dp),
            ) {
                // Null entries are placeholders for pages that have not loaded yet and draw
                // nothing. The list index is passed as the item's flags.
                items(count = messagePagingData.itemCount) { index ->
                    val entity = messagePagingData[index]
                    if (entity != null) {
                        MessageItem(
                            index,
                            entity,
                            painter,
                            analyticsHelper,
                            onCopy,
                            onShare,
                            onReAnswerMessage,
                            onChoice,
                            onSendSuggestion,
                            onMessageAction,
                            onFeedbackClick,
                            Modifier,
                        )
                    }
                }
            }
            // The button's animated scroll runs in the remembered scope, so it is tied to this
            // composition.
            JumpToBottom(
                hidden = showJumpToBottom,
                onClicked = { scope.launch { scrollState.animateScrollToItem(0) } },
                modifier = Modifier.align(Alignment.BottomCenter),
            )
            // The ad banner appears only while the list is within the threshold of the bottom.
            if (!showJumpToBottom) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .align(Alignment.BottomCenter),
                    contentAlignment = Alignment.Center
                ) {
                    AdBanner(onClick = onAdClick)
                }
            }
        }
    }
}
