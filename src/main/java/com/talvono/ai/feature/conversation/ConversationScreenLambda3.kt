/*
 * Opens the given in-app link as an activity and then clears it. A failed launch is swallowed, so
 * the link is cleared either way; a null link returns without clearing.
 */
package com.talvono.ai.feature.conversation

import android.content.Context
import app.intent.InstructionInfo2
import app.intent.buildIntent

fun ConversationScreenLambda3(
    openInAppInfo: InstructionInfo2?,
    context: Context,
    onClearOpenInAppMarketLink: () -> Unit
) {
    if (openInAppInfo == null) {
        return
    }
    val intent = context.buildIntent(openInAppInfo)
    try {
        context.startActivity(intent)
    } catch (e: Exception) {
    }
    onClearOpenInAppMarketLink()
}
