/*
 * Row actions for a message: copy its text to the clipboard, share it, and log a re-answer tap.
 * Each action logs its analytics event first, then reads the message's text or its model message.
 */
package com.talvono.ai.feature.conversation.ui.message

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.analytics.EventLogger
import com.talvono.ai.core.database.model.MessageEntity

// The message actions that Messages hands to every row (their compiled forms are UiActionLambda
// case 3 and ShareMessageAction).

fun copyMessage(context: Context, analyticsHelper: EventLogger, message: MessageEntity) {
    analyticsHelper.logEvent("click_message_copy")
    val copyText = message.getTextContent(context)
    // If the clipboard service is not found, the copy is skipped, but the toast below still shows.
    ContextCompat.getSystemService(context, ClipboardManager::class.java)
        ?.setPrimaryClip(ClipData.newPlainText("text", copyText))
    Toast.makeText(context, 2131951988, Toast.LENGTH_SHORT).show()
}

suspend fun shareMessage(context: Context, analyticsHelper: EventLogger, message: MessageEntity) {
    analyticsHelper.logEvent("click_message_share")
    // A message without a model message, such as a user's question, is logged but not shared.
    val modelMessage = message.modelMessage ?: return
    // Image answers go to the overload that takes the model message; every other type is shared as
    // plain text.
    if (modelMessage.type == "image") {
        // Messages.kt: the picture behind the message's text is shared as an image.
        shareMessage(context, modelMessage)
    } else {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra(Intent.EXTRA_TEXT, message.getTextContent(context))
        // The chooser lets the user pick the app that receives the text.
        context.startActivity(Intent.createChooser(intent, "Share Text"))
    }
}

fun logReAnswer(analyticsHelper: EventLogger) = analyticsHelper.logEvent("click_message_reanswer")
