/*
 * Shows a modal bottom sheet for sending feedback on a conversation. It creates the sheet's state
 * (selected category code, typed text, a focus-requested flag and a flag the content sets from
 * focus) and hands all of it to the sheet content, which reads and writes it during recomposition.
 * Sending and dismissal are reported back through the two callbacks; this object does not hide the
 * sheet itself, so the caller must stop composing it on dismissal.
 */
package app.feedback

import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.TextFieldValue
import com.talvono.ai.feature.conversation.ui.feedback.FeedbackCategory

object FeedbackSheet {

    /**
     * Order of this list is the order the chips appear in the flow row.
     */
    val categories = listOf(
        FeedbackCategory.NOT_UNDERSTAND,
        FeedbackCategory.INCORRECT_ANSWER,
        FeedbackCategory.NOT_HELP,
        FeedbackCategory.HARMFUL_UNSAFE,
        FeedbackCategory.OTHER
    )

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun showFeedbackSheet(
        conversationId: String?,
        onSendFeedback: (String?, Int, String) -> Unit,
        onDismissRequest: () -> Unit
    ) {
        val modifier = Modifier

        // Skipping the partially expanded state makes the sheet open straight to the full height
        // of its content.
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

        // Plain remember, unlike the text below, so a chosen category is lost on configuration
        // change while the typed text is restored through TextFieldValue.Saver.
        val selectedCategory = remember {
            mutableStateOf<Int?>(null)
        }

        val feedbackText = rememberSaveable(stateSaver = TextFieldValue.Saver) {
            mutableStateOf(TextFieldValue())
        }

        val focusRequested = remember {
            mutableStateOf(false)
        }

        val submitting = remember {
            mutableStateOf(false)
        }

        val list = remember { categories }
        val context = LocalContext.current
        ModalBottomSheet(
            onDismissRequest = onDismissRequest,
            modifier = modifier.wrapContentHeight(),
            sheetState = sheetState,
            containerColor = MaterialTheme.colorScheme.surfaceContainerHigh
        ) {
            FeedbackSheetContent(
                feedbackText,
                onSendFeedback,
                conversationId,
                context,
                list,
                selectedCategory,
                focusRequested,
                submitting
            )
        }
    }
}
