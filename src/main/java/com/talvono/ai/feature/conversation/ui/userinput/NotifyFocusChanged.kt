/*
 * Reports lost focus through the callback, but only while the connection state counts as
 * connected; otherwise it does nothing.
 */
package com.talvono.ai.feature.conversation.ui.userinput

import com.talvono.ai.feature.conversation.ConnectionState
import common.ConversationUtils

/**
 * Call focus change callback
 */
internal fun notifyFocusChanged(
    viewModel: ConnectionState,
    onFocusChanged: (Boolean) -> Unit
) {
    if (ConversationUtils.isConnected(viewModel)) {
        onFocusChanged(false)
    }
}
