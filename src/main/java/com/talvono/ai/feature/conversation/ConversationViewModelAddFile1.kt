/*
 * Checks a picked content Uri and, if it passes, appends it to the view model's attachments. It
 * reads the name, MIME type and size, then rejects empty or oversized files and any type left as
 * FileType.FILE. Each rejection posts an AiHttpException through the view model and returns
 * without touching attachments.
 */
package com.talvono.ai.feature.conversation

import com.talvono.browser.oversea.R

import android.net.Uri
import com.talvono.ai.feature.conversation.model.AttachedFile
import com.talvono.ai.core.network.AiHttpException
import com.talvono.ai.core.utils.getFilenameAndMimeTypeFromUri
import com.talvono.ai.feature.conversation.model.FileType

internal class ConversationViewModelAddFile1(
    private val viewModel: ConversationViewModel, private val uri: Uri
) {
    suspend operator fun invoke() {
        val (displayName, mimeType, size) = getFilenameAndMimeTypeFromUri(viewModel.resources, uri)
        // A size of zero or below gets the generic unknown-error code, not the size-limit code.
        if (size <= 0) {
            val error = viewModel.resources.getString(R.string.error_unknown)
            viewModel.postError(AiHttpException(viewModel.errorCodeThird, error))
            return
        }
        val maxSize = viewModel.maxFileSize
        // maxFileSize is written by the chat-config step. A file exactly at the limit passes.
        if (size > maxSize) {
            val error = viewModel.resources.getString(R.string.error_file_size)
            viewModel.postError(AiHttpException(viewModel.errorCodeFirst, error))
            return
        }
        val fileType = when {
            mimeType?.startsWith("image/") == true -> FileType.IMAGE
            mimeType?.startsWith("text/") == true -> FileType.TEXT
            mimeType == null -> FileType.FILE
            else -> when (mimeType) {
                "image/jpeg", "image/webp", "image/png" -> FileType.IMAGE
                "application/pdf" -> FileType.PDF
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document" -> // .docx
                    FileType.WORD

                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet" -> // .xlsx
                    FileType.EXCEL

                "application/vnd.openxmlformats-officedocument.presentationml.presentation" -> // .pptx
                    FileType.PPT

                else -> FileType.FILE
            }
        }
        if (fileType == FileType.FILE) {
            val error = viewModel.resources.getString(R.string.error_unknown)
            viewModel.postError(AiHttpException(viewModel.errorCodeThird, error))
            return
        }
        viewModel.attachments.add(AttachedFile(uri, fileType, displayName.orEmpty(), size, mimeType))
    }
}
