/*
 * Holds one chat screen's state and sends its questions. The conversation id flow drives a paged
 * message list from the message repository. submitMessage stores a question and a pending answer
 * row, then sendMessage uploads any picked files, posts the question and streams the answer. A
 * conversation with no server id gets a local id on the device, and the first reply that succeeds
 * swaps in the server's id in the conversation rows, the message rows and conversationIdFlow. A
 * failure at any step is written onto the pending answer row and published in uiState as
 * ConnectionState.Failed.
 */
package com.talvono.ai.feature.conversation

import com.talvono.browser.oversea.R

import app.analytics.EventLogger
import android.net.Uri
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.di.AiApplication
import com.talvono.ai.feature.conversation.model.AttachedFile
import com.talvono.ai.core.database.model.MessageEntity
import com.talvono.ai.core.database.model.MessageStatus
import com.talvono.ai.core.database.model.ModelMessage
import com.talvono.ai.core.database.model.Participant
import com.talvono.ai.core.database.model.WeatherLocationChoice
import com.talvono.ai.core.domain.GetBalanceUseCase
import com.talvono.ai.core.network.AiHttpException
import com.talvono.ai.core.network.AiMyErrorException
import com.talvono.ai.core.network.AiSSEException
import com.talvono.ai.core.network.model.MyError
import com.talvono.ai.core.utils.saveUriToFile
import com.talvono.ai.feature.conversation.utils.bufferTimeOrCount
import com.talvono.ai.feature.conversation.utils.transform
import com.squareup.moshi.Moshi
import java.net.URLDecoder
import java.util.UUID
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import app.chat.util.ConversationArgs
import app.intent.InstructionInfo2
import repository.AiRepository
import repository.ConversationRepository
import repository.MessageRepository
import kotlin.jvm.internal.Ref

/**
 * Marks ids that exist only on the device. sendMessage sends an empty conversation id to the
 * server in place of any id with this prefix.
 */
private const val LOCAL_CONVERSATION_PREFIX = "local_"

/**
 * All repository work runs in viewModelScope, so it is cancelled when the view model is cleared.
 * Attachments, the location choice, the instruction, the balance and the connection state are
 * observable state that the screen reads and clears through the remove and reset methods.
 */
class ConversationViewModel(
    savedStateHandle: SavedStateHandle,
    internal val resources: AiApplication,
    internal val aiRepository: AiRepository,
    internal val moshi: Moshi,
    internal val messageRepository: MessageRepository,
    internal val conversationRepository: ConversationRepository,
    internal val domainService: GetBalanceUseCase,
    val analyticsHelper: EventLogger
) : ViewModel() {

    private val conversationArgs = ConversationArgs(savedStateHandle)
    internal val conversationIdFlow = MutableStateFlow<String?>(conversationArgs.conversationId)
    val conversationId: StateFlow<String?> = conversationIdFlow.asStateFlow()

    /**
     * The route input may arrive URL-encoded. If decoding throws, the raw text is kept, so a
     * malformed escape never loses the input.
     */
    internal val titleFlow = MutableStateFlow<String?>(
        conversationArgs.conversationInput?.let {
            try {
                URLDecoder.decode(it, "UTF-8")
            } catch (_: Exception) {
                it
            }
        }
    )
    val title: StateFlow<String?> = titleFlow.asStateFlow()

    /**
     * Of these codes, only errorCodeSecond is used in this class: it marks an upload that gave no
     * remote path and no exception.
     */
    internal val errorCodeFirst = -1001
    private val errorCodeSecond = -1002
    internal val errorCodeThird = -1003

    init {
        conversationIdFlow.value = conversationArgs.conversationId
    }

    /**
     * The prefix check can only pass for an id that is neither null nor blank, so this is true
     * only when the route gave no id or a blank one. newConversation sets it back to true.
     */
    internal var isRemote = conversationIdFlow.value.isNullOrBlank() &&
        conversationIdFlow.value?.startsWith(LOCAL_CONVERSATION_PREFIX) != true

    internal var sendJob: Job? = null
    internal var refreshJob: Job? = null
    internal var answerJob: Job? = null

    /**
     * This is set just before the question is posted and cleared by onReceiveModelMessageFailure.
     */
    internal var pendingMessageId: String? = null

    /**
     * Only the connection state changes here. Callers write the failure onto the answer row
     * themselves.
     */
    internal fun postError(error: Throwable) {
        uiStateFlow.value = ConnectionState.Failed(error)
    }

    /**
     * On opening, model message statuses for this conversation are updated first and dirty
     * messages are deleted after, in that order. With no id, both calls get an empty string.
     */
    init {
        viewModelScope.launch {
            messageRepository.updateModelMessageStatusByConversationId(conversationId.value.orEmpty())
            messageRepository.deleteDirtyMessages(
                conversationId.value.orEmpty()
            )
        }
    }

    private val _attachments = mutableStateListOf<AttachedFile>()
    val attachments: SnapshotStateList<AttachedFile> = _attachments

    /**
     * flatMapLatest drops the old Pager whenever the id changes, so switching to a server id or to
     * null reloads the list with pages of 20. cachedIn keeps the loaded pages for as long as the
     * view model lives.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val messages = conversationIdFlow.flatMapLatest { conversationId ->
        Pager(PagingConfig(20)) { messageRepository.getMessagesPaging(conversationId.orEmpty()) }.flow
    }.cachedIn(viewModelScope)

    internal val uiStateFlow = MutableStateFlow<ConnectionState>(ConnectionState.Initial)
    val uiState = uiStateFlow.asStateFlow()

    /**
     * The screen reads the chosen weather location from selectedLocationChoice. newConversation
     * clears it.
     */
    internal val locationChoice = mutableStateOf<WeatherLocationChoice?>(null)
    val selectedLocationChoice: State<WeatherLocationChoice?> = locationChoice

    // The instruction of the latest answer whose intent resolves to an activity
    internal val instructionInfo = mutableStateOf<InstructionInfo2?>(null)
    val instructionInfoUiState: State<InstructionInfo2?> = instructionInfo

    private val _balanceFlow = MutableStateFlow<LoadState>(LoadState.Initial)
    val balance: StateFlow<LoadState> = _balanceFlow.asStateFlow()

    private val _pendingMessages = mutableStateListOf<String>()
    val pendingMessages: SnapshotStateList<String> = _pendingMessages

    // 20 MB
    internal var maxFileSize = 20971520

    /**
     * A balance that is loading or already loaded is not fetched again. Only
     * resetGetBalanceUiState, by setting Initial, allows a new fetch.
     */
    fun refreshBalance() {
        if (_balanceFlow.value is LoadState.Loading || _balanceFlow.value is LoadState.Success) return
        _balanceFlow.value = LoadState.Loading
        viewModelScope.launch {
            // checkNotNull turns a null result from the use case into a failure, so a null result
            // ends in LoadState.Error rather than a Success.
            runCatching { checkNotNull(domainService()) }.let { result ->
                result
                    .onSuccess {
                        _balanceFlow.value = LoadState.Success(it.type, it.amount)
                    }
                    .onFailure {
                        _balanceFlow.value = LoadState.Error
                    }
                // Whatever the outcome, the refresh job is cancelled and cleared once the result
                // is in.
                refreshJob?.cancel()
                refreshJob = null
            }
        }
    }

    /**
     * Returns the current conversation's other messages, without the two given rows (matched on
     * id), re-timed to sit just before lastUpdateTime. For example, with lastUpdateTime 10000 and
     * two such messages, they get createTime 9999 and 9998, in the order the repository returned
     * them.
     */
    private suspend fun getCorrectLocalTimeList(
        lastUpdateTime: Long,
        _firstMessage: MessageEntity?,
        _secondMessage: MessageEntity?
    ): List<MessageEntity> {
        val messageList = messageRepository.getCorrectLocalTimeList(conversationId.value.orEmpty(), lastUpdateTime).filter {
            it.id != _firstMessage?.id && it.id != _secondMessage?.id
        }.mapIndexed { index, messageEntity ->
            messageEntity.copy(createTime = lastUpdateTime - (index + 1))
        }
        return messageList
    }

    /**
     * Turns the pending answer into a received error row, stores it and clears pendingMessageId.
     * By default the row is ERROR with the generic aiError text, and a null or unknown throwable
     * keeps that default.
     */
    internal suspend fun MessageEntity.onReceiveModelMessageFailure(throwable : Throwable?): MessageEntity {
        var type = Participant.ERROR
        var message = resources.getString(R.string.aiError)
        var errorCodeStr : String? = null
        when (throwable) {
            null -> {

            }

            is AiMyErrorException -> {
                // If the JSON in the message cannot be parsed, error is null and the code falls
                // back to UNKNOWN_ERROR, while the text stays the generic one.
                val error: MyError? = runCatching {
                    moshi.adapter(MyError::class.java).fromJson(throwable.msg)
                }.getOrNull()
                val errorCode = error?.code ?: "UNKNOWN_ERROR"
                errorCodeStr = errorCode
                // error code for running out of points
                if ("ACCOUNT_E0001" == errorCode) {
                    type = Participant.FREE_MESSAGE_LIMIT
                    analyticsHelper.logEvent("insufficient_points")
                } else {
                    type = Participant.ERROR
                }
            }

            is AiSSEException -> {
                // A stream error keeps the generic text and records only its code.
                errorCodeStr = throwable.errorCode
            }

            is AiHttpException -> {
                // An HTTP failure shows its own message and records no code.
                message = throwable.msg
            }
        }

        val messageEntity = this.copy(
            participant = type,
            modelMessage = ModelMessage(message, "text", errorCode = errorCodeStr),
            messageStatus = MessageStatus.RECEIVED
        )
        messageRepository.upsertMessages(
            listOf(messageEntity)
        )
        pendingMessageId = null
        return messageEntity
    }

    /**
     * The location choice is sent as Moshi JSON text. A conversation that is not yet on the server
     * gets the question as its title, and gets a fresh local id if it has none.
     */
    fun submitMessage(message: String, attachments: List<AttachedFile>, weatherLocationChoice: WeatherLocationChoice?) {
        val convertedLocation = weatherLocationChoice?.let {
            moshi.adapter(WeatherLocationChoice::class.java).toJson(it)
        }
        var conversationTitle: String? = null
        val conversationId = conversationIdFlow.value
        if (conversationId.isNullOrBlank() || conversationIdFlow.value?.startsWith(LOCAL_CONVERSATION_PREFIX) == true) {
            val conversationId = conversationIdFlow.value
            if (conversationId.isNullOrBlank()) {
                conversationIdFlow.value = "${LOCAL_CONVERSATION_PREFIX}${UUID.randomUUID()}"
            }
            conversationTitle = message
        }
        // The question and an empty answer row are stored before anything is sent, so both show in
        // the list at once and a later failure has a row to land on.
        sendJob = viewModelScope.launch {
            val userMessage = MessageEntity.fromUserInput(conversationIdFlow.value.orEmpty(), message, attachments)
            val answerMessage = MessageEntity.pendingAnswer(conversationIdFlow.value.orEmpty(), userMessage.messageId)
            messageRepository.upsertMessages(listOf(userMessage, answerMessage))
            // Only a re-answer is sent as regenerated.
            sendMessage(
                message = userMessage,
                autoAnswer = false,
                locationChoiceText = convertedLocation,
                conversationTitle = conversationTitle,
                firstMessage = answerMessage
            )
        }
    }

    /**
     * Each failure path marks firstMessage as failed, posts the error and returns, so no answer
     * stream starts after a failure.
     */
    internal suspend fun sendMessage(
        message: MessageEntity,
        autoAnswer: Boolean,
        locationChoiceText : String?,
        conversationTitle : String?,
        firstMessage: MessageEntity
    ) {
        val conversationId = conversationId.value.orEmpty().run {
            if (startsWith(LOCAL_CONVERSATION_PREFIX)) "" else this
        }

        // Each picked file is uploaded first (a copy of it, read from its uri); the message then
        // carries the remote path the server answered. A failed upload fails the question.
        for (file in message.uploadFileContent.filter { it.remotePath.isBlank() }) {
            val uri = Uri.parse(file.localPath)
            val copy = uri.saveUriToFile(uri.lastPathSegment ?: UUID.randomUUID().toString(), "upload", resources)
            // The temporary copy is deleted as soon as the upload call returns, whether it
            // succeeded or not.
            val uploaded = copy?.let { aiRepository.uploadFile(conversationId, listOf(it.path)).also { _ -> it.delete() } }
            val remotePath = uploaded?.getOrNull()?.data?.fileUrls?.firstOrNull()
            if (remotePath == null) {
                // If the copy could not be made, uploaded is null and no exception exists, so an
                // AiHttpException with errorCodeSecond and the unknown-error text stands in as the
                // failure.
                val failure = uploaded?.exceptionOrNull() ?: AiHttpException(errorCodeSecond, resources.getString(R.string.error_unknown))
                firstMessage.onReceiveModelMessageFailure(failure)
                postError(failure)
                return
            }
            file.remotePath = remotePath
        }

        val q = message.getTextContent(resources)
        val imageUrls = message.uploadFileContent.map { it.remotePath }
        // Pending from here: a stop (back, a new chat) while the question is on its way stops this answer too.
        pendingMessageId = firstMessage.id
        val response = aiRepository.sendMessage(conversationTitle, conversationId, q, ArrayList(imageUrls), autoAnswer, locationChoiceText)

        val pendingFailure = response.exceptionOrNull()
        if (pendingFailure != null) {
            firstMessage.onReceiveModelMessageFailure(pendingFailure)
            postError(pendingFailure)
            return
        }
        val responseData = response.getOrThrow()

        val answerResponse = responseData.data
        val questionResponse = responseData.data2
        // A reply with either part missing is marked with the default error text.
        if (answerResponse == null || questionResponse == null) {
            firstMessage.onReceiveModelMessageFailure(null)
            postError(Exception("data == null or data2 == null"))
            return
        }

        val oldConversationId = conversationIdFlow.value
        // a local conversation takes over the id the server assigned
        if (oldConversationId != null && oldConversationId.startsWith(LOCAL_CONVERSATION_PREFIX)) {
            conversationRepository.updateConversationId(
                oldConversationId,
                answerResponse.conversationId,
                answerResponse.userId
            )
        }

        val newId = answerResponse.conversationId
        val lastUpdateTime = answerResponse.createdTime.time
        // This is the pending answer row (same id) carrying the server's ids and the answer's
        // creation time.
        val newFirstMessage = firstMessage.copy(
            userId = answerResponse.userId,
            conversationId = newId,
            messageId = answerResponse.messageId,
            createTime = lastUpdateTime,
            updateTime = lastUpdateTime,
            replyToMessageId = answerResponse.replyToMessageId
        )

        // The answer is streamed in its own coroutine, started once the server ids below are
        // saved. The collector writes each piece onto the copy that already carries the
        // server ids; stopAnswer cancels it.
        answerJob = viewModelScope.launch(start = CoroutineStart.LAZY) {
            aiRepository.getMessageAnswer(newFirstMessage.messageId)
                .onSuccess { events ->
                    events.bufferTimeOrCount(moshi).transform().collect(
                        ConversationViewModelGetMessageAnswerCollector(
                            this@ConversationViewModel,
                            Ref.ObjectRef<MessageEntity>().apply { element = newFirstMessage },
                            newFirstMessage,
                            Ref.ObjectRef<String>().apply { element = "" }
                        )
                    )
                }
                .onFailure {
                    newFirstMessage.onReceiveModelMessageFailure(it)
                    postError(it)
                }
        }

        val messageEntity = message.copy(
            userId = questionResponse.userId,
            conversationId = questionResponse.conversationId,
            messageId = questionResponse.messageId,
            createTime = questionResponse.createdTime.time,
            updateTime = questionResponse.createdTime.time
        )

        // Here conversationIdFlow still holds the old id, so the re-timed rows come from the old
        // conversation and keep its id. The new question and answer rows are left out by id.
        val messages = mutableListOf<MessageEntity>().apply {
            add(messageEntity)
            add(newFirstMessage)
            addAll(
                getCorrectLocalTimeList(
                    questionResponse.createdTime.time,
                    messageEntity,
                    newFirstMessage
                )
            )
        }
        // The answer stream starts only after this write, so its updates apply to rows that
        // already carry the server ids.
        messageRepository.upsertMessages(messages)
        answerJob?.start()
        // A local conversation's other messages (a question that failed before) go to the server's id with it.
        if (oldConversationId != null && oldConversationId.startsWith(LOCAL_CONVERSATION_PREFIX)) {
            // Every row still under the local id (time 0 takes them all) is rewritten under the
            // server id.
            messageRepository.upsertMessages(messageRepository.getCorrectLocalTimeList(oldConversationId, 0).map { it.copy(conversationId = newId) })
        }

        // This is done last. Switching the id makes the message list reload from the new
        // conversation once all rows have moved.
        conversationIdFlow.value = newId
    }

    // Files picked for the next message, by uri; attachments holds the same files with their
    // type, name and size.
    val fileList: SnapshotStateList<Uri> = mutableStateListOf()

    /**
     * Checks the conversation in this route: a stored id that has neither a conversation row nor
     * messages is dropped so that the next message starts a new conversation.
     */
    fun loadConversation() {
        ConversationRouteLambda1(this)
    }

    // The screen checks its conversation again each time it enters composition.
    fun observeMessages() = loadConversation()

    // The input sends no location choice; the picked files go as their attachments.
    fun sendMessage(message: String, files: List<Uri>) {
        // Only attachments whose uri is among the given files are sent.
        submitMessage(message, attachments.filter { it.uri in files }, null)
    }

    /**
     * Sends the question again with the location the user chose for it and no attachments.
     */
    fun sendChoice(message: String, choice: WeatherLocationChoice) {
        submitMessage(message, emptyList(), choice)
    }

    fun stopAnswer() {
        // The stop is carried out by invoking ConversationRouteRef6 built with this view model.
        ConversationRouteRef6(this)()
    }

    fun addFile(uri: Uri) {
        // The same item picked again is attached once (removing its chip drops every entry of it).
        if (attachments.any { it.uri == uri }) return
        viewModelScope.launch {
            ConversationViewModelAddFile1(this@ConversationViewModel, uri)()
            // The uri is added to fileList only if the attachment was actually added. The second
            // check stops two overlapping picks of the same uri from adding it twice.
            if (attachments.any { it.uri == uri } && uri !in fileList) {
                fileList.add(uri)
            }
        }
    }

    /**
     * The chip's uri is removed from both lists so that they stay in step.
     */
    fun removeFile(uri: Uri) {
        _attachments.removeAll { it.uri == uri }
        fileList.remove(uri)
    }

    fun removeAllFile() {
        _attachments.clear()
        fileList.clear()
    }

    // The title from the route's input is put into the input once; this clears it.
    fun resetInput() {
        titleFlow.value = null
    }

    /**
     * The running answer is stopped first. Clearing the id then switches the message list to an
     * empty conversation id.
     */
    fun newConversation() {
        stopAnswer()
        removeAllFile()
        locationChoice.value = null
        conversationIdFlow.value = null
        titleFlow.value = null
        isRemote = true
        uiStateFlow.value = ConnectionState.Initial
    }

    /**
     * This exposes the mutable balance flow itself, so internal code can set the balance state
     * directly.
     */
    internal val balanceFlow get() = _balanceFlow

    fun resetGetBalanceUiState() {
        _balanceFlow.value = LoadState.Initial
    }

    // An instruction from an answer is published in instructionInfo; the screen opens it and
    // then drops it here.
    fun resetInstructionInfoUiState() {
        instructionInfo.value = null
    }

    /**
     * This returns the screen from Failed to Initial once the error has been shown.
     */
    fun resetConversationUiState() {
        uiStateFlow.value = ConnectionState.Initial
    }
}
