/*
 * Creates a temporary image URI, keeps it in the shared cameraUri state, logs a click event and
 * launches the camera with that URI.
 */
package com.talvono.ai.feature.conversation.ui.userinput

import app.analytics.EventLogger
import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import com.talvono.ai.feature.conversation.utils.TempFileUtils

internal suspend fun launchCamera(
    context: Context, cameraUri: MutableState<Uri?>, eventLogger: EventLogger,
    cameraLauncher: ManagedActivityResultLauncher<Uri, Boolean>
) {
    // The URI is stored before launch because the launcher's result carries only a Boolean, not
    // where the photo was written.
    TempFileUtils.getTempImageFileUri(context).also { uri ->
        cameraUri.value = uri
    }.let { uri ->
        cameraUri.value?.let { cu ->
            eventLogger.logEvent("click_add_camera")
            cameraLauncher.launch(cu)
        }
    }
}
