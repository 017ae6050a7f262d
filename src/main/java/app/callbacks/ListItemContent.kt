package app.callbacks

import com.halilibo.richtext.markdown.node.AstNode
import com.halilibo.richtext.ui.RichTextScope
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable

@Composable
private fun ListItemContent(content: @Composable (AstNode) -> Unit): @Composable RichTextScope.(AstNode) -> Unit {
    return { listItem ->
        val node = listItem.links.firstChild
        // When listItem.links.firstChild is null, empty text is drawn so the slot still emits content.
        if (node != null) {
            content(listItem)
        } else {
            BasicText("")
        }
    }
}
