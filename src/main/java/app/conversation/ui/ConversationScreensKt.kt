/*
 * Builds the conversation screen's top bar from icon buttons and a balance badge, all stacked
 * inside one Box. ConversationHeader puts a back button at the start, the badge in the center and
 * the new-conversation and more buttons at the end. Each end button logs an analytics event, then
 * calls onStopAnswer, then its own callback, so a running answer is stopped before the caller
 * acts.
 */
package app.conversation.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.analytics.EventLogger
import com.talvono.browser.oversea.R
import com.talvono.ai.third.ad.BalanceState

@Composable
fun ToolbarButton(iconRes: Int, contentDescription: Int, onClick: Function0<Unit>, modifier: Modifier = Modifier) {
    IconButton(onClick = onClick, modifier = modifier) {
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.size(contentDescription.dp),
        )
    }
}

@Composable
fun ConversationHeader(
    analyticsHelper: EventLogger,
    balanceUiState: BalanceState,
    onNewConversationClick: Function0<Unit>,
    onMoreClick: Function0<Unit>,
    onPointsClick: Function0<Unit>,
    onStopAnswer: Function0<Unit>,
    onBackClick: Function0<Unit>,
    modifier: Modifier = Modifier,
) {
    // statusBarsPadding keeps the bar below the system status bar, on top of the fixed 4.dp and
    // 8.dp padding.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 4.dp, vertical = 8.dp)
            .statusBarsPadding(),
    ) {
        // Leaving the screen also stops any answer that is still streaming.
        ToolbarButton(R.drawable.ic_below_arrow_right, 0x1c, {
            onStopAnswer()
            onBackClick()
        })
        // The badge's tap logs its own event before onPointsClick, but unlike the other buttons it
        // does not stop the answer.
        BalanceBadge(
            balanceUiState,
            {
                analyticsHelper.logEvent("points_click")
                onPointsClick()
            },
            Modifier.align(Alignment.Center),
        )
        // Both end buttons share one Row aligned to CenterEnd, so they sit side by side at the
        // trailing edge.
        Row(modifier = Modifier.align(Alignment.CenterEnd)) {
            ToolbarButton(R.drawable.ic_refresh, 0x18, {
                analyticsHelper.logEvent("new_conversation_click")
                onStopAnswer()
                onNewConversationClick()
            })
            ToolbarButton(R.drawable.ic_more, 0x18, {
                analyticsHelper.logEvent("more_click")
                onStopAnswer()
                onMoreClick()
            })
        }
    }
}
