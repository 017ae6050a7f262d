package com.talvono.ai.feature.conversation.ui.userinput

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The gallery result of SelectorContent: a picked item is added only when its type is an image
 * (handleGalleryResult reads the type off the main thread); a cancelled pick does nothing.
 */
internal class PickedImageHandler(
    private val coroutineScope: CoroutineScope,
    private val addFile: (Uri?) -> Unit,
    private val context: Context,
) : (Uri?) -> Unit {
    override fun invoke(uri: Uri?) {
        if (uri != null) {
            coroutineScope.launch { handleGalleryResult(uri, context) { addFile(it) } }
        }
    }
}

/**
 * The contract of the photo and file launchers: each caller launches its own intent (AddPhotosAction
 * ACTION_PICK of images, AddFilesAction ACTION_OPEN_DOCUMENT) and the result is the picked item's
 * address, or null when nothing was picked.
 */
internal class FileContract : androidx.activity.result.contract.ActivityResultContract<android.content.Intent, Uri?>() {
    override fun createIntent(context: Context, input: android.content.Intent) = input

    override fun parseResult(resultCode: Int, intent: android.content.Intent?): Uri? =
        intent?.data.takeIf { resultCode == android.app.Activity.RESULT_OK }
}
