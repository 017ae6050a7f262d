/*
 * Draws the action bar under one message, with copy, share and re-answer icons on the left and a
 * feedback icon on the right. Each left icon appears only when the message's modelMessage allows
 * that action, and it passes entity.messageId to its own callback. The feedback icon does not call
 * back directly: it sets a remembered flag that shows FeedbackPopup. Only a feedback choice made
 * inside that popup reaches onFeedbackClick, and the popup's dismiss request clears the flag
 * again.
 */
package app.conversation.ui2

import app.feedback.FeedbackPopup
import app.analytics.EventLogger

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.talvono.browser.oversea.R
import com.talvono.ai.core.database.model.MessageEntity

@Composable
fun messageActions(
    entity: MessageEntity,
    analyticsHelper: EventLogger,
    allowReAnswer: Boolean,
    onCopy: (String) -> Unit,
    onShare: (String) -> Unit,
    onReAnswer: (String) -> Unit,
    onFeedbackClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // When modelMessage is null, the elvis fallback makes this flag and the two below false, so
    // only the feedback icon is left in the bar.
    val canCopy = entity.modelMessage?.let { it.allowCopy() } ?: false
    val canShare = entity.modelMessage?.let { it.allowShare() } ?: false
    // Elvis binds tighter than &&, so this reads allowReAnswer && (allowReAnswer() ?: false). Both
    // must be true, and when allowReAnswer is false the message's allowReAnswer() is never called.
    val canReAnswer = allowReAnswer && entity.modelMessage?.let { it.allowReAnswer() } ?: false
    // Remembered so the popup's visibility survives recomposition. It starts hidden whenever this
    // bar first enters composition.
    var showFeedback by remember { mutableStateOf(false) }

    // SpaceBetween across the full width pushes the action group to the start and the feedback box
    // to the end.
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            if (canCopy) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_copy),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .clickable { onCopy(entity.messageId) },
                    tint = MaterialTheme.colorScheme.onSurface
                )
            }
            if (canShare) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_share),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .composed {
                            // Unlike copy and re-answer, share uses its own interaction source
                            // with a null indication, so a tap shows no ripple. Composed is needed
                            // so that remember can be called inside the modifier chain.
                            clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) { onShare(entity.messageId) }
                        },
                    tint = MaterialTheme.colorScheme.onSurface
                )
            }
            if (canReAnswer) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_reans),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .clickable { onReAnswer(entity.messageId) },
                    tint = MaterialTheme.colorScheme.onSurface
                )
            }
        }
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_feedback),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .clickable { showFeedback = true },
                tint = MaterialTheme.colorScheme.onSurface
            )
            // This block does not reset showFeedback after a feedback click. Only onDismissRequest
            // sets it back to false.
            if (showFeedback) {
                FeedbackPopup(
                    analyticsHelper = analyticsHelper,
                    onDismissRequest = { showFeedback = false },
                    onFeedbackClick = {
                        onFeedbackClick(entity.messageId)
                    }
                )
            }
        }
    }

}
