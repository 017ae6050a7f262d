package navigation

import androidx.lifecycle.SavedStateHandle

/**
 * The arguments of the preview image route, read from the saved state: the message whose images
 * are shown (null when absent) and the position of the first one (route default 0).
 */
class PreviewImageArgs(savedStateHandle: SavedStateHandle) {
    val messageId: String? = savedStateHandle["previewImageMessageId"]
    val position: Int = savedStateHandle["previewImagePosition"] ?: 0
}
