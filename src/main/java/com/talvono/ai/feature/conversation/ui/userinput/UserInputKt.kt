/*
 * Builds the chat input area from remembered state: the text, the open input selector, the field's
 * focus, the keyboard's visibility and a full screen flag. UserInputContent, SelectorContent and
 * FullScreenUserInput draw that state and report edits back through callbacks, so all three views
 * share one text value. A global layout listener watches the soft keyboard and closes any selector
 * when it appears. Picked gallery images, reached through a storage permission request, go to
 * addFile. Sending passes the text to onMessageSent and then onSent and clears the field, and a
 * change of conversation state to Initial resets the whole input.
 */
@file:JvmName("UserInputKt")

package com.talvono.ai.feature.conversation.ui.userinput

import app.analytics.EventLogger
import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.ViewTreeObserver
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.talvono.ai.feature.conversation.ConnectionState as ConversationUiState
import com.talvono.ai.feature.conversation.model.AttachedFile
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import dialogs.PermissionDialog
import fullscreen.FullScreenUserInput
import option.OptionTypeSelector

/**
 * getInput is read once, on the first composition. fileList is a snapshot list, so adding or
 * removing files through addFile or removeFile recomposes the readers of its size.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
internal fun UserInput(
    analyticsHelper: EventLogger,
    conversationUiState: ConversationUiState,
    onMessageSent: (String) -> Unit,
    onStopAnswer: () -> Unit,
    getInput: () -> String,
    modifier: Modifier,
    onSent: () -> Unit,
    fileList: SnapshotStateList<AttachedFile>,
    addFile: (Uri?) -> Unit,
    removeFile: (AttachedFile) -> Unit,
) {
    // Saveable, so an open selector survives recreation; NONE means no selector panel is shown.
    var currentInputSelector by rememberSaveable { mutableStateOf(InputSelector.NONE) }
    // Only resets the selector to NONE. It serves as the back action and runs when the field gains
    // focus, so the selector panel and the keyboard are not shown at once.
    val dismissKeyboard = {
        currentInputSelector = InputSelector.NONE
    }

    // Intercept Back navigation if there's a InputSelector visible
    if (currentInputSelector != InputSelector.NONE) {
        // Registered only while a selector is open, so otherwise Back reaches the enclosing
        // handler.
        BackHandler(onBack = dismissKeyboard)
    }

    // The saver keeps both the text and the selection across recreation, which is why the effects
    // below avoid overwriting it on the first composition.
    var textFieldValue by rememberSaveable(stateSaver = TextFieldValue.Saver) { mutableStateOf(TextFieldValue()) }

    // Used to decide if the keyboard should be shown
    var textFieldFocusState by remember { mutableStateOf(false) }
    // Never switched on here, so the option row stays hidden
    val showOptions by remember { mutableStateOf(false) }
    var optionType by remember { mutableStateOf(OptionType.NONE) }
    var showFullScreenInput by remember { mutableStateOf(false) }
    // Written only by the layout listener below.
    var isKeyboardVisible by remember { mutableStateOf(false) }

    val view = LocalView.current
    DisposableEffect(view) {
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            // Rechecked on every layout pass. If the view has no root insets yet, the comparison
            // with true makes it count as hidden.
            isKeyboardVisible = ViewCompat.getRootWindowInsets(view)
                ?.isVisible(WindowInsetsCompat.Type.ime()) == true
            if (isKeyboardVisible) {
                // Keeps the keyboard and a selector mutually exclusive from the keyboard side.
                currentInputSelector = InputSelector.NONE
            }
        }
        view.viewTreeObserver.addOnGlobalLayoutListener(listener)
        onDispose {
            // Removes the listener when the composable leaves or the view changes; keying on view
            // makes a new view register its own listener.
            view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
        }
    }

    // Derived state only notifies readers when the size changes, so replacing one file with
    // another does not recompose the size checks.
    val fileCount by remember { derivedStateOf { fileList.size } }
    val coroutineScope = rememberCoroutineScope()

    var cameraImageUri by remember { mutableStateOf<Uri?>(null) }
    val cameraLauncher = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { success ->
        if (success) {
            addFile(cameraImageUri)
        } else {
            optionType = OptionType.NONE
        }
    }
    // GetContent gives null when the user leaves the picker without choosing; the chosen option is
    // then cleared.
    val galleryLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            addFile(uri)
        } else {
            optionType = OptionType.NONE
        }
    }

    var showPermissionDialog by remember { mutableStateOf(false) }
    // Called after the system prompt: a grant opens the gallery at once, and a refusal shows the
    // in-app dialog.
    val permissionState = rememberPermissionState(Manifest.permission.READ_EXTERNAL_STORAGE) { granted ->
        if (granted) {
            galleryLauncher.launch("image/*")
        } else {
            showPermissionDialog = true
        }
    }

    val context = LocalContext.current
    val focusManager = LocalFocusManager.current

    if (showPermissionDialog) {
        // Confirming opens this app's details page in system settings. FLAG_ACTIVITY_NEW_TASK lets
        // the start work even if LocalContext is not an Activity.
        PermissionDialog(
            onDismiss = { showPermissionDialog = false },
            onConfirm = {
                showPermissionDialog = false
                // Let the user grant the permission from the app settings
                context.startActivity(
                    Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", context.packageName, null)
                    ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            }
        )
    }

    // Reset the input when another conversation is shown
    var composedBefore by remember { mutableStateOf(false) }
    // Reruns on every change of conversationUiState. composedBefore is plain remember, not
    // saveable, so after recreation it starts false again and the first run is skipped once more.
    // For example, a change from any other state to Initial clears the text, but a change away
    // from Initial keeps it.
    LaunchedEffect(conversationUiState) {
        // Not in the first composition: a new field is empty, and a recreated one keeps its restored text.
        if (!composedBefore) { composedBefore = true; return@LaunchedEffect }
        // Only Initial (a new conversation, or a failure told) resets: an answer's states that
        // follow a question leave words typed meanwhile. It drops focus, the selector, the full
        // screen input and the text together.
        if (conversationUiState != ConversationUiState.Initial) return@LaunchedEffect
        // Clearing focus first lets the field drop the keyboard before the flags below are reset.
        focusManager.clearFocus()
        currentInputSelector = InputSelector.NONE
        showFullScreenInput = false
        textFieldFocusState = false
        textFieldValue = TextFieldValue()
    }

    // Fill the text field with the pending input once
    LaunchedEffect(Unit) {
        // Only with words the chat was opened with: a recreated screen keeps its restored text.
        getInput().takeIf { it.isNotEmpty() }?.let { textFieldValue = TextFieldValue(it) }
    }

    // Children stack top to bottom: option row, input row, selector panel, then the full screen
    // input when it is open.
    Column(modifier = modifier) {
        // The row would need no attached files, no open selector, and either a hidden keyboard or
        // an unfocused field.
        if (showOptions && fileCount == 0 && currentInputSelector == InputSelector.NONE &&
            (!isKeyboardVisible || !textFieldFocusState)
        ) {
            OptionTypeSelector(
                onOptionSelected = { option: OptionType ->
                    optionType = option
                    if (permissionState.status.isGranted) {
                        // The MIME filter limits the picker to images.
                        galleryLauncher.launch("image/*")
                    } else {
                        permissionState.launchPermissionRequest()
                    }
                }
            )
        }
        // keyboardShown is false whenever a selector is open, even if the field has focus.
        UserInputContent(
            analyticsHelper = analyticsHelper,
            conversationUiState = conversationUiState,
            textFieldValue = textFieldValue,
            onTextChanged = { textFieldValue = it },
            // Only show the keyboard if there's no input selector and text field has focus
            keyboardShown = currentInputSelector == InputSelector.NONE && textFieldFocusState,
            0,
            onTextFieldFocused = { focused ->
                if (focused) {
                    // Gaining focus closes any open selector; losing focus leaves it as it is.
                    dismissKeyboard()
                }
                textFieldFocusState = focused
            },
            onMessageSent = { text: String ->
                if (text.isNotBlank() || fileCount > 0) {
                    // Sends only if the text is not blank or at least one file is attached. For
                    // example, "  " with no files does nothing, while "  " with one file is sent
                    // as given. onMessageSent runs before onSent.
                    onMessageSent(text)
                    onSent()
                    // Reset text field and selected option
                    textFieldValue = TextFieldValue()
                    // Clears the option chosen from the option row.
                    optionType = OptionType.NONE
                }
            },
            onStopAnswer = onStopAnswer,
            onExpand = { showFullScreenInput = true },
            focusState = textFieldFocusState,
            selectedSelector = currentInputSelector,
            onSelectorChange = { currentInputSelector = it },
            fileList = fileList,
            removeFile = removeFile
        )
        // Shows the panel for currentInputSelector; with NONE it gets the same state and decides
        // what to show.
        SelectorContent(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            analyticsHelper = analyticsHelper,
            currentSelector = currentInputSelector,
            list = fileList,
            addFile = addFile
        )
        if (showFullScreenInput) {
            // Drawn after the other children, so it covers them. It edits the same textFieldValue,
            // so text carries over both ways. Sending here forwards the text as given, then clears
            // it and closes the overlay.
            FullScreenUserInput(
                modifier = Modifier
                    .statusBarsPadding()
                    .fillMaxSize(),
                analyticsHelper = analyticsHelper,
                conversationUiState = conversationUiState,
                textFieldValue = textFieldValue,
                onTextChanged = { textFieldValue = it },
                0,
                onTextFieldFocused = { _: Boolean -> },
                onMessageSent = { text: String ->
                    onMessageSent(text)
                    onSent()
                    // Reset text field and leave the full screen input
                    textFieldValue = TextFieldValue()
                    showFullScreenInput = false
                },
                onStopAnswer = onStopAnswer,
                onCollapse = { showFullScreenInput = false },
                fileList = fileList,
                removeFile = removeFile
            )
        }
    }
}
