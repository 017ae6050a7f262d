package app.conversation.ui2

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.unit.dp
import com.halilibo.richtext.commonmark.Markdown
import com.halilibo.richtext.ui.material3.RichText
import com.talvono.ai.core.database.model.MessageEntity

@Composable
fun modelMessageText(
    text: String,
    modifier: Modifier,
) {
    val localContext = LocalContext.current
    // A LinkOpener is built only on the first pass. After that the stored instance is reused, so
    // it keeps the first Context it was given.
    val linkOpener = remember { LinkOpener(localContext) }
    val textStyle = MaterialTheme.typography.bodyMedium.copy(color = MaterialTheme.colorScheme.onSurface)
    // The merged text style and the opener (which the markdown's links call) are provided together
    // around the answer, rendered as markdown with the modifier.
    CompositionLocalProvider(LocalTextStyle provides textStyle, LocalUriHandler provides linkOpener) {
        RichText(modifier) { Markdown(text) }
    }
}

@Composable
fun messageItem(
    modifier: Modifier,
    entity: MessageEntity,
) {
    val context = LocalContext.current
    if (entity.isModelMessage) {
        modelMessageText(entity.getTextContent(context), modifier)
    } else {
        userMessageBubble(entity.getTextContent(context), modifier)
    }
}

@Composable
fun userMessageBubble(
    text: String,
    modifier: Modifier,
) {
    Row(modifier) {
        // The text is placed in a Surface with corners rounded by 12 and the surfaceContainer
        // color; PlainTextContent pads it by 12.
        Surface(shape = RoundedCornerShape(12.dp), color = MaterialTheme.colorScheme.surfaceContainer) {
            PlainTextContent(text)(currentComposer, 0)
        }
    }
}
