/*
 * Collects the ReceiveState stream of one model answer and keeps the message, its accumulated text
 * and the connection state in step. messageRef holds the latest MessageEntity and textRef the raw
 * text so far. Both are Ref objects shared with the caller and rewritten by each event. Open marks
 * the message as receiving. Receiving builds and upserts an updated copy per chunk. Completed
 * marks it received. Closed finishes the UI state and refreshes the balance. Error swaps in the
 * failure version of the message.
 */
package com.talvono.ai.feature.conversation

import com.talvono.browser.oversea.R

import com.talvono.ai.core.database.model.MessageEntity
import com.talvono.ai.core.database.model.MessageStatus
import com.talvono.ai.core.database.model.ModelMessage
import com.talvono.ai.feature.conversation.utils.ReceiveState
import app.intent.InstructionInfo2
import app.intent.buildIntent
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

internal class ConversationViewModelGetMessageAnswerCollector(
    private val viewModel: ConversationViewModel,
    private val messageRef: Ref.ObjectRef<MessageEntity>,
    private val initialMessage: MessageEntity,
    private val textRef: Ref.ObjectRef<String>
) : FlowCollector<ReceiveState> {

    override suspend fun emit(value: ReceiveState) {
        when (value) {
            is ReceiveState.Open -> {
                viewModel.uiStateFlow.value = ConnectionState.Connected
                // Open starts from initialMessage, not messageRef, so whatever the ref held before
                // is replaced.
                val receivingMessage = initialMessage.copy(
                    messageStatus = MessageStatus.RECEIVING
                )
                messageRef.element = receivingMessage
            }

            is ReceiveState.Receiving -> {
                viewModel.uiStateFlow.value = ConnectionState.Answering
                val receivedModelMessage = value.modelMessage
                val updatedMessage = when (receivedModelMessage.type) {
                    "application" -> {
                        val instructionInfo = receivedModelMessage.instructionInfo
                        val newInstructionInfo = if (instructionInfo != null) {
                            InstructionInfo2(
                                instructionInfo.instruction,
                                instructionInfo.intent,
                                instructionInfo.tip,
                                instructionInfo.entity,
                                instructionInfo.packageName
                            )
                        } else {
                            null
                        }
                        newInstructionInfo?.run {
                            if (viewModel.resources.buildIntent(this)?.resolveActivity(viewModel.resources.packageManager) != null) {
                                viewModel.instructionInfo.value = this
                                messageRef.element.copy(
                                    modelMessage = receivedModelMessage
                                )
                            } else {
                                messageRef.element.copy(
                                    modelMessage = receivedModelMessage.copy(
                                        errorCode = "LOCAL_E0002"
                                    )
                                )
                            }
                        } ?: messageRef.element.copy(
                            modelMessage = receivedModelMessage.copy(
                                errorCode = "LOCAL_E0002"
                            )
                        )
                    }

                    "search", "image", "weather_information", "weather_locations" -> messageRef.element.copy(
                        modelMessage = receivedModelMessage
                    )

                    else -> {
                        // Each chunk is appended to textRef, and the whole text is split again
                        // every time. For "Hi|||Q1|||Q2" the shown text is "Hi" and the
                        // suggestions are ["Q1","Q2"]. Blank parts, such as after a trailing
                        // "|||", are dropped.
                        val text = receivedModelMessage.text
                        textRef.element += text
                        var currentDisplayText = textRef.element
                        val index = currentDisplayText.indexOf("|||")
                        if (index != -1) {
                            currentDisplayText = currentDisplayText.substring(0, index)
                        }
                        val textList = textRef.element.split("|||")
                            .drop(1).map { it.trim() }
                            .filter { it.isNotBlank() }
                        // Images, instructions, search and weather results stored by earlier
                        // events are carried into the copy, so a text chunk does not wipe them.
                        val oldModelMessage = messageRef.element.modelMessage
                        val imageList = oldModelMessage?.imageList
                        val instructionInfo = oldModelMessage?.instructionInfo
                        val searchResult = oldModelMessage?.searchResult
                        val weatherLocations = oldModelMessage?.weatherLocations
                        val weatherInfo = oldModelMessage?.weatherInfo

                        val newModelMessage = receivedModelMessage.copy(
                            text = currentDisplayText,
                            imageList = imageList,
                            instructionInfo = instructionInfo,
                            searchResult = searchResult,
                            weatherLocations = weatherLocations,
                            weatherInfo = weatherInfo,
                            suggestions = textList
                        )
                        messageRef.element.copy(
                            modelMessage = newModelMessage
                        )
                    }
                }
                // Each chunk is persisted at once, so the stored row holds the partial text while
                // streaming.
                messageRef.element = updatedMessage
                // 消息保存到本地
                viewModel.messageRepository.upsertMessages(listOf(updatedMessage))
            }

            is ReceiveState.Completed -> {
                // A message already RECEIVED is left alone, and in that case pendingMessageId is
                // not cleared.
                if (messageRef.element.messageStatus != MessageStatus.RECEIVED) {
                    // A text answer whose accumulated text is blank is replaced by a local failure
                    // message with errorCode LOCAL_E0001. Other types just switch to RECEIVED.
                    val completedMessage = if (messageRef.element.modelMessage?.type == "text") {
                        if (textRef.element.isBlank()) {
                            messageRef.element.copy(
                                modelMessage = ModelMessage(
                                    text = viewModel.resources.getString(R.string.cs_fail_to_ask),
                                    type = "text",
                                    errorCode = "LOCAL_E0001"
                                ),
                                messageStatus = MessageStatus.RECEIVED
                            )
                        } else {
                            messageRef.element.copy(
                                messageStatus = MessageStatus.RECEIVED
                            )
                        }
                    } else {
                        messageRef.element.copy(
                            messageStatus = MessageStatus.RECEIVED
                        )
                    }
                    messageRef.element = completedMessage
                    // 消息保存到本地
                    viewModel.messageRepository.upsertMessages(listOf(completedMessage))
                    viewModel.pendingMessageId = null
                }
            }

            is ReceiveState.Closed -> {
                // Closed only updates the UI state and balance; the message is not saved here.
                viewModel.uiStateFlow.value = ConnectionState.Finished
                viewModel.refreshBalance()
            }

            is ReceiveState.Error -> {
                // onReceiveModelMessageFailure is called inside with(viewModel), so it runs with
                // the view model as receiver. The resulting entity replaces messageRef but is not
                // upserted in this branch.
                val errorMessage = with(viewModel) { messageRef.element.onReceiveModelMessageFailure(value.throwable) }
                messageRef.element = errorMessage
                viewModel.postError(value.throwable)
            }
        }
    }
}
