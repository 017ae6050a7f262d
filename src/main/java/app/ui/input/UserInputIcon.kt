/*
 * Draws a column of input-bar controls. An optional expand or collapse toggle sits at the top.
 * Below it, iconState picks one of three items: a send card, typing dots or a stop button. Click
 * handling is forwarded to the caller's callbacks.
 */
package app.ui.input

import app.analytics.EventLogger
import app.conversation.ui2.TypingDots
import app.ui.compose.ClickableCard
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.talvono.ai.feature.conversation.ui.userinput.IconState

/**
 * If showCollapseIcon is true it wins over showExpandIcon, and when both are false no toggle
 * appears. Both toggles call the same onExpandOrCollapseIconClick, so the caller has to track
 * which state it is in.
 */
@Composable
internal fun InputActionIcon(
    modifier: Modifier,
    analyticsHelper: EventLogger,
    showCollapseIcon: Boolean = false,
    showExpandIcon: Boolean,
    enabled: Boolean,
    iconState: IconState,
    onExpandOrCollapseIconClick: () -> Unit,
    onMessageSent: () -> Unit,
    onStopAnswer: () -> Unit
) {
    Column(modifier = modifier) {
        // Collapse icon
        if (showCollapseIcon) {
            IconButton(
                onClick = onExpandOrCollapseIconClick,
                modifier = Modifier.padding(8.dp).size(32.dp),
                content = {
                    InputBarIcons.CollapseIcon(currentComposer, 0)
                }
            )
        } else if (showExpandIcon) {
            IconButton(
                onClick = onExpandOrCollapseIconClick,
                modifier = Modifier.padding(8.dp).size(32.dp),
                content = {
                    InputBarIcons.ExpandIcon(currentComposer, 0)
                }
            )
        }

        // The weighted Spacer pushes the state item to the bottom of the Column whenever the
        // Column is taller than its content.
        Spacer(modifier = Modifier.weight(1f))

        // To enforce enum class type checking in when construct.
        when(iconState) {
            IconState.CHECKED -> {
                // On click, onMessageSent runs first and "send_button" is logged afterwards.
                ClickableCard(
                    { onMessageSent(); analyticsHelper.logButtonClick("send_button")},
                    Modifier.padding(8.dp).size(32.dp),
                    enabled
                )
            }
            // The DOTS state has no click handler.
            IconState.DOTS -> {
                TypingDots(modifier = Modifier.padding(8.dp).size(32.dp))
            }
            IconState.CIRCLE -> {
                // In the CIRCLE state, the button calls onStopAnswer.
                IconButton(
                    onClick = onStopAnswer,
                    modifier = Modifier.padding(8.dp).size(32.dp),
                    content = {
                        InputBarIcons.ProgressIcon(currentComposer, 0)
                    }
                )
            }
        }
    }
}
