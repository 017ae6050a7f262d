/*
 * Gets a temporary image file URI, stores it in the shared state and launches the given launcher
 * with that same URI, so its result callback can read it.
 */
package com.talvono.ai.feature.conversation.ui.userinput

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import com.talvono.ai.feature.conversation.utils.TempFileUtils

/**
 * Capture image URI
 */
internal suspend fun captureImageUri(
    context: Context,
    launcher: ManagedActivityResultLauncher<Uri, Boolean>,
    photoUriState: MutableState<Uri?>
) {
    photoUriState.value = TempFileUtils.getTempImageFileUri(context)
    // If no URI was produced, the state stays null and nothing is launched.
    photoUriState.value?.let {
        launcher.launch(it)
    }
}
