/*
 * Shows a short toast for a Failed connection state whose error is one of the two AI exception
 * types, then reports the failure as displayed.
 */
package com.talvono.ai.feature.conversation

import android.content.Context
import android.widget.Toast
import com.talvono.ai.core.network.AiHttpException
import com.talvono.ai.core.network.AiMyErrorException

fun ConversationScreenLambda4(
    uiState: ConnectionState,
    context: Context,
    onFailedMessageDisplayed: () -> Unit
) {
    if (uiState !is ConnectionState.Failed) {
        return
    }
    val error = uiState.throwable
    if (error is AiHttpException) {
        Toast.makeText(
            context,
            error.msg,
            Toast.LENGTH_SHORT
        ).show()
    }
    if (error is AiMyErrorException) {
        Toast.makeText(
            context,
            error.msg,
            Toast.LENGTH_SHORT
        ).show()
    }
    // This is reached for every Failed state, including errors that show no toast, so the failure
    // is acknowledged even when nothing is shown.
    onFailedMessageDisplayed()
}
