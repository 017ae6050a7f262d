package com.talvono.ai.feature.conversation

import android.content.Context
import app.intent.InstructionInfo2
import app.intent.IntentFactory

fun ConversationScreenLambda3(
    openInAppInfo: InstructionInfo2?,
    context: Context,
    onClearOpenInAppMarketLink: () -> Unit
) {
    if (openInAppInfo == null) {
        return
    }
    val intent = IntentFactory.buildIntent(context, openInAppInfo)
    // A failed launch is ignored. The clear callback runs whether or not the activity started.
    try {
        context.startActivity(intent)
    } catch (e: Exception) {
    }
    onClearOpenInAppMarketLink()
}
