package messages

import app.di.AiApplication
import com.squareup.moshi.Moshi
import com.talvono.ai.core.database.model.DocumentInfo
import com.talvono.ai.core.database.model.InstructionInfo
import com.talvono.ai.core.database.model.MediaFile
import com.talvono.ai.core.database.model.MessageEntity
import com.talvono.ai.core.database.model.MessageStatus
import com.talvono.ai.core.database.model.ModelMessage
import com.talvono.ai.core.database.model.Participant
import com.talvono.ai.core.database.model.SearchResult
import com.talvono.ai.core.database.model.UserMessage
import com.talvono.ai.core.database.model.WeatherInfo
import com.talvono.ai.core.database.model.WeatherLocations
import com.talvono.ai.core.network.model.MessageResponse
import com.talvono.ai.core.network.model.MyError
import com.talvono.browser.oversea.R
import java.util.UUID

/**
 * A model message of the server's message list as a stored row. id and errorCode come from the
 * row already stored for this message (null for a new one): the row keeps its id, and an
 * application answer keeps its local error code (LOCAL_E0004 when there is none).
 */
fun MessageResponse.toMessageEntity(
    context: AiApplication,
    moshi: Moshi,
    id: String?,
    errorCode: String?,
): MessageEntity {
    val suggestionTexts = suggestions?.map { it.text }
    val participant: Participant
    val message: ModelMessage
    if (isErrorMessage) {
        // errorText holds the server's error as JSON; only ACCOUNT_E0001 is the free-message limit.
        val code = runCatching { moshi.adapter(MyError::class.java).fromJson(errorText) }.getOrNull()?.code ?: "UNKNOWN_ERROR"
        participant = if (code == "ACCOUNT_E0001") Participant.FREE_MESSAGE_LIMIT else Participant.ERROR
        message = ModelMessage(context.getString(R.string.chat_error_message), "text", suggestions = suggestionTexts, errorCode = code)
    } else {
        participant = Participant.MODEL
        // The first non-blank structured field decides the kind; plain text is the fallback.
        message = when {
            imageUrls.isNotBlank() -> ModelMessage(text, "image", imageList = imageFileUrls.map { MediaFile("", it) }, suggestions = suggestionTexts)
            application.isNotBlank() -> {
                val info = runCatching { moshi.adapter(InstructionInfo::class.java).fromJson(application) }.getOrNull()
                ModelMessage(info?.tip ?: text, "application", instructionInfo = info, suggestions = suggestionTexts, errorCode = errorCode ?: "LOCAL_E0004")
            }
            searchResult.isNotBlank() -> ModelMessage(text, "search", searchResult = runCatching { moshi.adapter(SearchResult::class.java).fromJson(searchResult) }.getOrNull(), suggestions = suggestionTexts)
            weatherLocations.isNotBlank() -> ModelMessage(text, "weather_locations", weatherLocations = runCatching { moshi.adapter(WeatherLocations::class.java).fromJson(weatherLocations) }.getOrNull(), suggestions = suggestionTexts)
            weatherInfo.isNotBlank() -> ModelMessage(text, "weather_information", weatherInfo = runCatching { moshi.adapter(WeatherInfo::class.java).fromJson(weatherInfo) }.getOrNull(), suggestions = suggestionTexts)
            // A blank answer shows the empty-response text and is marked LOCAL_E0001.
            else -> ModelMessage(text.ifBlank { context.getString(R.string.chat_empty_response) }, "text", suggestions = suggestionTexts, errorCode = if (text.isBlank()) "LOCAL_E0001" else null)
        }
    }
    return MessageEntity(
        id = id ?: UUID.randomUUID().toString(),
        userId = userId,
        conversationId = conversationId,
        messageId = messageId,
        participant = participant,
        modelMessage = message,
        userMessage = null,
        createTime = createdTime.time,
        updateTime = createdTime.time,
        replyToMessageId = replyToMessageId,
        messageStatus = MessageStatus.RECEIVED,
        suggestions = suggestionTexts,
        errorText = errorText,
    )
}

/**
 * A user message of the server's message list merged into the row sent from this device (null
 * when it was sent elsewhere): the row's id and its documents are kept, each document taking the
 * server's file url at its position.
 */
fun MessageResponse.mergeMessageEntity(sentMessage: MessageEntity?): MessageEntity {
    val documents: List<DocumentInfo> = sentMessage?.userMessage?.documentList.orEmpty().mapIndexed { index, document ->
        document.copy(documentPath = document.documentPath.copy(remotePath = documentFileUrls.getOrNull(index) ?: ""))
    }
    return MessageEntity(
        id = sentMessage?.id ?: UUID.randomUUID().toString(),
        userId = userId,
        conversationId = conversationId,
        messageId = messageId,
        participant = Participant.USER,
        modelMessage = null,
        userMessage = UserMessage(text, imageFileUrls.map { MediaFile("", it) }, documents, choiceExtra),
        createTime = createdTime.time,
        updateTime = createdTime.time,
        replyToMessageId = replyToMessageId,
        messageStatus = sentMessage?.messageStatus,
        suggestions = null,
    )
}
