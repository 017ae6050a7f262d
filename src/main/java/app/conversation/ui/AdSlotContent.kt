/*
 * Wraps ConversationLayoutPlaceholder, turning the visibility state and Context into lambdas that
 * the placeholder reads only when it calls them.
 */
package app.conversation.ui

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.analytics.EventLogger
import com.talvono.ai.third.ad.BalanceState

/**
 * The visibility lambda returns the negation of isVisible, so it yields true while the slot is
 * hidden; the last argument is always null.
 */
@Composable
fun AdSlotContent(
    analytics: EventLogger,
    adLoader: BalanceState,
    onLoaded: () -> Unit,
    onClosed: () -> Unit,
    onFailed: () -> Unit,
    context: Context,
    isVisible: MutableState<Boolean>,
) {
    // 广告位组件
    ConversationLayoutPlaceholder(
        analytics,
        adLoader,
        onLoaded,
        onClosed,
        { !isVisible.value },
        onFailed,
        { context },
        null
    )
}
