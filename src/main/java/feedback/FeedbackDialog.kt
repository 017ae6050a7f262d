package feedback

import androidx.compose.runtime.Composable
import app.feedback.FeedbackSheet

/**
 * Feedback on one answer: a category and a text. Sending reports messageId, the chosen category
 * code (null when none was chosen) and the text.
 */
@Composable
fun FeedbackDialog(
    messageId: String,
    onSendFeedback: (String, Int?, String) -> Unit,
    onDismiss: () -> Unit,
) {
    FeedbackSheet.showFeedbackSheet(
        messageId,
        { id, code, content -> onSendFeedback(id ?: messageId, code.takeIf { it != 0 }, content) },
        onDismiss
    )
}
