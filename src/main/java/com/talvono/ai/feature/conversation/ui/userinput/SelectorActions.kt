package com.talvono.ai.feature.conversation.ui.userinput

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.analytics.EventLogger
import com.talvono.ai.feature.conversation.model.AttachedFile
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
 * The camera button of SelectorContent: launchCamera makes a temporary image address, keeps it in
 * cameraUri for the result, logs the click and opens the camera. list and imageCount are the
 * attachments the button was drawn with.
 */
internal class TakePhotoAction(
    private val list: List<AttachedFile>?,
    private val context: Context,
    private val coroutineScope: CoroutineScope,
    private val imageCount: State<Int>,
    private val cameraUri: MutableState<Uri?>,
    private val analyticsHelper: EventLogger,
    private val cameraLauncher: ManagedActivityResultLauncher<Uri, Boolean>,
) : () -> Unit {
    override fun invoke() {
        coroutineScope.launch { launchCamera(context, cameraUri, analyticsHelper, cameraLauncher) }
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
