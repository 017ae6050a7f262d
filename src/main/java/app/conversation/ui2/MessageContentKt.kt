/*
 * Renders one message entity as a vertical stack of up to three sections, in this order: images,
 * documents, then text. Each section appears only when the entity has that kind of content, and
 * the sections are spaced 4dp apart. MessageContentWithPadding adds a 52dp start inset around the
 * same stack.
 */
package app.conversation.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.talvono.ai.core.database.model.MessageEntity
import com.talvono.ai.feature.conversation.ui.message.DocumentContent
import com.talvono.ai.feature.conversation.ui.message.ImageContent

// ============================================================================
// 消息内容
// ============================================================================

@Composable
fun MessageContent(
    entity: MessageEntity, modifier: Modifier, content: (String, Int) -> Unit
) {
    val imageFiles = entity.imageFileContent
    val documentFiles = entity.fileContent
    // The text is resolved through the current Context and is used only to decide whether the text
    // section is shown.
    val textValue = entity.getTextContent(LocalContext.current)

    // 内容分类
    val hasImages = imageFiles.isNotEmpty()
    val hasFiles = documentFiles.isNotEmpty()
    // Blank text, meaning empty or whitespace only, hides the text section, just as empty lists
    // hide the images and documents.
    val hasText = !textValue.isBlank()

    // 使用 Column 垂直排列
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // 图片
        if (hasImages) {
            // Only the image section receives the (String, Int) callback.
            ImageContent(entity, content)
        }

        // Document Content
        if (hasFiles) {
            DocumentContent(Modifier.fillMaxWidth(), entity)
        }

        // Text Content
        if (hasText) {
            // messageItem receives the entity itself rather than the computed textValue.
            messageItem(Modifier.fillMaxWidth(), entity)
        }
    }
}

@Composable
fun MessageContentWithPadding(
    entity: MessageEntity, content: (String, Int) -> Unit, modifier: Modifier
) {
    Column(
        modifier = modifier.padding(start = 52.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The parameter order differs between the two functions: this one takes (entity, content,
        // modifier) and forwards them as (entity, modifier, content).
        MessageContent(entity, Modifier.fillMaxWidth(), content)
    }
}
