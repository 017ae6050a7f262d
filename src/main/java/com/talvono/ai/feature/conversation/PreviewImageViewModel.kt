/*
 * Holds the image files of one stored message for a preview screen. The message id and starting
 * position come from navigation arguments, and on creation a coroutine fills the observable list.
 */
package com.talvono.ai.feature.conversation

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import navigation.PreviewImageArgs
import com.talvono.ai.core.database.model.MediaFile
import repository.MessageRepository
import kotlinx.coroutines.launch

class PreviewImageViewModel(
    savedStateHandle: SavedStateHandle,
    private val messageRepository: MessageRepository
) : ViewModel() {

    private val savedState = PreviewImageArgs(savedStateHandle)

    val position = savedState.position

    private val mediaFiles = SnapshotStateList<MediaFile>()

    /**
     * Same instance as the private list, so Compose readers see the additions made in init.
     */
    val mediaFilesView: SnapshotStateList<MediaFile> = mediaFiles

    init {
        viewModelScope.launch {
            mediaFiles.clear()
            // A missing id or an unknown message leaves the list empty.
            val messageId = savedState.messageId ?: return@launch
            val messageEntity = messageRepository.getMessageByMessageId(messageId) ?: return@launch
            messageEntity.imageFileContent?.let(mediaFiles::addAll)
        }
    }

}
