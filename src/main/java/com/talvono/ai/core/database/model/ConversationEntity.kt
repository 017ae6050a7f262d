/*
 * Holds one user message and model reply with timestamps, and turns the reply into display text.
 */
package com.talvono.ai.core.database.model

import com.talvono.browser.oversea.R

import android.content.Context

import androidx.annotation.Keep

import app.intent.ErrorCodes

@Keep
data class ConversationEntity(
    val id: String,
    val ownerId: String?,
    val userMessage: UserMessage?,
    val modelMessage: ModelMessage?,
    val createTime: Long,
    val updateTime: Long,
    val conversationId: String
) {
    // An error code on the model message wins over its text.
    fun getTextContent(context: Context) = (modelMessage?.errorCode?.let {
        // Codes absent from errorResIds show error_unknown; no code and no text gives an empty
        // string.
        context.getString(ErrorCodes.errorResIds[it] ?: R.string.error_unknown)
    }) ?: (modelMessage?.text) ?: ""
}
