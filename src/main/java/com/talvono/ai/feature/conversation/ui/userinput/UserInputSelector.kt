/*
 * Renders the attachment selector row shown for the GROUP selector, with three buttons wired to an
 * image picker, camera capture and a file picker. Every result reaches the single addFile
 * callback, and the camera target URI lives in saveable state that the capture result reads. A
 * denied storage permission opens a dialog that can send the user to the app's system settings
 * page.
 */
@file:JvmName("UserInputSelector")

package com.talvono.ai.feature.conversation.ui.userinput

import app.analytics.EventLogger
import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberPermissionState
import app.ui.input.AddFilesAction
import com.talvono.ai.feature.conversation.model.AttachedFile
import app.ui.input.AddPhotosAction
import app.ui.input.LabeledIconButton as IconLabelButton
import androidx.activity.result.contract.ActivityResultContracts
import dialogs.PermissionDialog

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun SelectorContent(
    modifier: Modifier,
    analyticsHelper: EventLogger,
    currentSelector: InputSelector,
    list: List<AttachedFile>?,
    addFile: (Uri?) -> Unit
) {
    // For any other selector nothing is composed, so no launcher is registered, and remembered
    // state is dropped once the selector leaves GROUP.
    if (currentSelector != InputSelector.GROUP) {
        return
    }

    val context = LocalContext.current
    val focusRequester = remember { FocusRequester() }

    // Keyed on Unit, so focus is requested once each time the row enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }

    // Rebuilt only when the list instance changes; a null list counts as 0, and a list of two
    // files gives 2.
    val imeAttachments = remember(list) {
        derivedStateOf {
            list?.size ?: 0
        }
    }

    val coroutineScope = rememberCoroutineScope()

    // addFile accepts a nullable Uri, so whatever FileContract returns is forwarded unchecked.
    val filesLauncher = rememberLauncherForActivityResult(
        contract = FileContract(),
        onResult = { addFile(it) }
    )

    // Set by a denied permission result and cleared by either dialog button.
    var showAttachmentsConfirmation by remember {
        mutableStateOf(false)
    }

    // Opens the file picker once the permission is granted, otherwise asks to confirm
    val cameraPermissionLauncher = rememberPermissionState(Manifest.permission.READ_EXTERNAL_STORAGE) { granted ->
        if (granted) {
            filesLauncher.launch(Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*"))
        } else {
            showAttachmentsConfirmation = true
        }
    }

    // Picked images go through PickedImageHandler, which gets the coroutine scope, addFile and
    // context, instead of going straight to addFile.
    val imageLauncher = rememberLauncherForActivityResult(
        contract = FileContract(),
        onResult = PickedImageHandler(coroutineScope, addFile, context)
    )

    // Camera capture target. The result callback reads it only after the camera reports success;
    // it outlives the chat being rebuilt while the camera is open (the phone turned).
    val cameraUri = rememberSaveable { mutableStateOf<Uri?>(null) }

    // TakePicture returns only a success flag, so the image location must come from cameraUri,
    // which has to be filled before launch.
    val cameraLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.TakePicture(),
        onResult = { success ->
            if (success) {
                addFile(cameraUri.value)
            }
        }
    )

    // focusRequester comes before focusable so the request in LaunchedEffect targets this row.
    Row(
        modifier = modifier.focusRequester(focusRequester).focusable(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconLabelButton(
            stringResource(2131952015),
            painterResource(2131231127),
            "Camera",
            AddPhotosAction(list, context, analyticsHelper, imageLauncher, imeAttachments)::invoke
        )

        // The action is built inside the lambda at click time, with a null list passed as empty.
        IconLabelButton(
            stringResource(2131952013),
            painterResource(2131231112),
            "Camera",
            { AddGroupClickAction(list.orEmpty(), context, coroutineScope, imeAttachments, cameraUri, analyticsHelper, cameraLauncher).invoke() }
        )

        IconLabelButton(
            stringResource(2131952014),
            painterResource(2131231126),
            "File",
            AddFilesAction(list, analyticsHelper, filesLauncher, cameraPermissionLauncher, context)::invoke
        )

        // Dismiss only hides the dialog; confirm hides it and then opens settings.
        if (showAttachmentsConfirmation) {
            PermissionDialog(
                { showAttachmentsConfirmation = false },
                {
                    showAttachmentsConfirmation = false
                    // The package URI built from this app's package name selects its application
                    // details screen.
                    context.startActivity(
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", context.packageName, null)
                        )
                    )
                }
            )
        }
    }
}
