/*
 * Models one stored chat message, from either the user or the model side. The accessors pick
 * content from userMessage or modelMessage depending on participant. getTextContent turns a model
 * error code into a localized string through the given Context. toConversation copies the message
 * pair into a new ConversationEntity.
 */
package com.talvono.ai.core.database.model

import com.talvono.browser.oversea.R

import android.content.Context
import androidx.annotation.Keep
import app.intent.ErrorCodes
import java.util.UUID

@Keep
data class MessageEntity constructor(
    val id: String,

    val userId: String?,

    val conversationId: String,

    val messageId: String,

    val participant: Participant,

    val modelMessage: ModelMessage?,

    val userMessage: UserMessage?,

    val createTime: Long,

    val updateTime: Long,

    val replyToMessageId: String?,

    val messageStatus: MessageStatus?,

    val suggestions: List<String>?,

    val errorText: String? = null
) {

    /**
     * Documents are exposed for USER messages alone; for any other participant the result is empty
     * even if userMessage holds documents.
     */
    val fileContent: List<DocumentInfo>
        get() = if (participant == Participant.USER) userMessage?.documentList.orEmpty() else emptyList()

    val imageFileContent: List<MediaFile>
        get() = if (participant == Participant.USER) {
            userMessage?.imageList.orEmpty()
        } else {
            modelMessage?.imageList.orEmpty()
        }

    fun getTextContent(context: Context): String {
        if (participant == Participant.USER) {
            return userMessage?.text.orEmpty()
        }
        // For non-USER messages, image replies give empty text; otherwise a non-null errorCode is
        // looked up in ErrorCodes.errorResIds, falling back to default_error_message for unknown
        // codes, so the raw code is never shown.
        if (modelMessage?.type != "image") {
            return if (modelMessage?.errorCode != null) {
                val modelMessageErrorCodeId =
                    ErrorCodes.errorResIds[modelMessage.errorCode] ?: R.string.default_error_message
                context.getString(modelMessageErrorCodeId)
            } else {
                modelMessage?.text.orEmpty()
            }
        }
        return "" // Skip the default message when there has image
    }

    /**
     * Images win: a non-empty image list hides any documents, otherwise each document contributes
     * its documentPath. Missing lists give an empty result, and participant is not checked.
     */
    val uploadFileContent: List<MediaFile>
        get() = (userMessage?.imageList?.takeIf { it.isNotEmpty() } ?: userMessage?.documentList?.map {
            it.documentPath
        }).orEmpty()

    /**
     * Three participant kinds count as model-side here, so error and limit notices are treated
     * like model replies.
     */
    val isModelMessage: Boolean
        get() = participant == Participant.MODEL ||
                participant == Participant.ERROR ||
                participant == Participant.FREE_MESSAGE_LIMIT


    /**
     * Each call draws a fresh random UUID, so converting the same message twice gives two
     * different ids; messageId, status, suggestions and errorText are not carried over.
     */
    fun toConversation() = ConversationEntity(
        id = UUID.randomUUID().toString(),
        ownerId = userId,
        userMessage = userMessage,
        modelMessage = modelMessage,
        createTime = createTime,
        updateTime = updateTime,
        conversationId = conversationId
    )

    companion object
}
