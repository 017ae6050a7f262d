/*
 * Renders one conversation row: an avatar next to a column whose content depends on the message's
 * participant, status and model reply. MessageItem chooses either a header or MessageBody, then
 * adds action buttons and suggestion chips once the message is RECEIVED. MessageBody stacks the
 * reply's parts in a fixed order, or shows loading dots while there is no model reply. Every
 * callback is passed straight through to a child, so the caller handles all user actions.
 */
package app.conversation.ui2

import com.talvono.browser.oversea.R

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.talvono.ai.core.database.model.MessageEntity
import com.talvono.ai.core.database.model.MessageStatus
import com.talvono.ai.core.database.model.Participant
import com.talvono.ai.core.database.model.WeatherLocation
import app.conversation.ui2.SearchResultComponents.searchResultMessage as SearchResultMessage
import app.conversation.ui2.LoadingDots as MessageLoading
import com.talvono.ai.feature.conversation.ui.message.ImageContent
import com.talvono.ai.feature.conversation.ui.message.MessageWeatherLocation
import com.talvono.ai.feature.conversation.ui.message.WeatherMessage as MessageWeatherWebView
import app.analytics.EventLogger

// 消息头像
@Composable
fun AvatarImage(avatarPainter: Painter) {
    // Clipped to a 28dp circle, whatever the painter's own size or shape.
    Image(
        modifier = Modifier
            .size(28.dp)
            .clip(CircleShape),
        painter = avatarPainter, contentDescription = null
    )
}

/**
 * Shows the bundled icon scaled to full width above the app name; the name sits in a
 * SelectionContainer so it can be selected.
 */
@Composable
fun AssistantHeader(modifier: Modifier) {
    Column(
        modifier = modifier,
    ) {
        Image(
            painter = painterResource(R.drawable.a_icon),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth
        )
        Spacer(modifier = Modifier.height(4.dp))
        SelectionContainer(
            content = { Text(text = stringResource(R.string.app_name)) }
        )
    }
}


/**
 * Lays out one message row. Only the row at position 0 may re-answer and gets extra bottom space.
 */
@Composable
fun MessageItem(
    position: Int,
    entity: MessageEntity,
    avatarPainter: Painter,
    analyticsHelper: EventLogger,
    onCopyMessage: (String) -> Unit,
    onShareMessage: (String) -> Unit,
    onReAnswer: (String) -> Unit,
    onSendChoice: (String, WeatherLocation) -> Unit,
    onSendSuggestion: (String) -> Unit,
    onImageClick: (String, Int) -> Unit,
    onFeedbackClick: (String) -> Unit,
    modifier: Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        AvatarImage(avatarPainter = avatarPainter)
        Column {
            // USER rows show the app header instead of a body; every other participant,
            // FREE_MESSAGE_LIMIT included, goes through MessageBody.
            when (entity.participant) {
                Participant.USER -> AssistantHeader(modifier = Modifier.fillMaxWidth())
                else -> MessageBody(
                    entity = entity,
                    modifier = Modifier.fillMaxWidth(),
                    onImageClick = onImageClick,
                    onSendChoice = onSendChoice
                )
            }
            // Actions need RECEIVED status plus either a model reply or the free-message-limit
            // participant; e.g. a RECEIVED USER row with a null modelMessage shows none.
            if (entity.messageStatus == MessageStatus.RECEIVED &&
                (entity.modelMessage != null || entity.participant == Participant.FREE_MESSAGE_LIMIT)
            ) {
                Spacer(modifier = Modifier.height(12.dp))
                messageActions(
                    entity = entity,
                    analyticsHelper = analyticsHelper,
                    allowReAnswer = position == 0,
                    onCopy = onCopyMessage,
                    onShare = onShareMessage,
                    onReAnswer = onReAnswer,
                    onFeedbackClick = onFeedbackClick,
                )
            }
            if (entity.messageStatus == MessageStatus.RECEIVED) {
                // Suggestions from the model reply take priority; the entity's own list is used
                // when modelMessage or its suggestions are null. A null or empty result draws
                // neither the spacer nor the chips.
                val suggestions = entity.modelMessage?.suggestions ?: entity.suggestions
                if (!suggestions.isNullOrEmpty()) {
                    Spacer(modifier = Modifier.height(12.dp))
                    SuggestionChips(
                        suggestions = suggestions,
                        onClick = { onSendSuggestion(it) }
                    )
                }
            }
            // Adds 24dp of trailing space under the position-0 row only.
            if (position == 0) {
                Spacer(modifier = Modifier.height(24.dp))
            }
        }
    }
}

// 消息内容
@Composable
fun MessageBody(
    entity: MessageEntity,
    modifier: Modifier,
    onImageClick: (String, Int) -> Unit,
    onSendChoice: (String, WeatherLocation) -> Unit
) {
    // All flags are computed up front; when there is no model reply, isOnlyTextMode and the search
    // and weather flags are all false.
    val context = LocalContext.current
    val isOnlyTextMode = entity.modelMessage?.onlyText() ?: false
    val hasImage = entity.imageFileContent.isNotEmpty()
    // Text made only of whitespace counts as empty, so such a message draws no text block.
    val isTextEmpty = entity.getTextContent(context).isBlank()

    val hasSearchResult = entity.modelMessage?.searchResult != null
    val hasWeatherLocations = entity.modelMessage?.weatherLocations != null
    val hasWeatherInfo = entity.modelMessage?.weatherInfo != null

    val messageModel = entity.modelMessage
    Column(
        modifier = modifier
    ) {
        // With no model reply yet, only the loading dots are drawn and every other flag is
        // ignored.
        if (messageModel == null) {
            // 尚无模型回复时显示的占位
            MessageLoading(
                modifier = Modifier.size(28.dp)
            )
        } else {
            // Parts that are present stack in this fixed order: images, search results, weather
            // locations, weather info, then text. For example, a reply with search results and
            // text shows the results first.
            if (hasImage) {
                ImageContent(
                    entity = entity,
                    onImageClick = onImageClick
                )
            }
            if (hasSearchResult) {
                SearchResultMessage(
                    modifier = Modifier.fillMaxWidth(),
                    entity = entity
                )
            }
            if (hasWeatherLocations) {
                MessageWeatherLocation(
                    modifier = modifier.fillMaxWidth(),
                    onItemClick = onSendChoice,
                    entity = entity
                )
            }
            if (hasWeatherInfo) {
                MessageWeatherWebView(
                    modifier = modifier.fillMaxWidth().padding(bottom = 10.dp),
                    message = entity
                )
            }
            if (!isTextEmpty) {
                // The 6dp gap before the text appears only when the model reply reports
                // onlyText().
                if (isOnlyTextMode)
                    Spacer(Modifier.height(6.dp))
                MessageContent(
                    modifier = Modifier.fillMaxWidth(),
                    entity = entity,
                    content = onImageClick
                )
            }
        }
    }
}
