package app.conversation.ui2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.talvono.ai.core.database.model.MessageEntity

/**
 * The text of one message, in plain Compose: a model reply is MessageContent.kt's
 * modelMessageText (markdown, whose links open in the browser through LinkOpener); the user's own
 * text sits in a rounded bubble.
 */
@Composable
fun messageItem(entity: MessageEntity, modifier: Modifier) {
    val context = LocalContext.current
    val text = entity.getTextContent(context)
    if (entity.isModelMessage) {
        modelMessageText(text, modifier)
    } else {
        Box(modifier = modifier, contentAlignment = Alignment.TopEnd) {
            Surface(shape = RoundedCornerShape(12.dp), color = MaterialTheme.colorScheme.surfaceContainerHigh) {
                Text(
                    text = text,
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
                    style = MaterialTheme.typography.bodyLarge,
                )
            }
        }
    }
}
