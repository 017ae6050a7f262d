package app.callbacks

import com.halilibo.richtext.markdown.node.AstNode
import com.halilibo.richtext.ui.RichTextScope
import androidx.compose.runtime.Composable

@Composable
private fun BlockQuoteContent(
    content: @Composable (AstNode) -> Unit,
    node: AstNode
): @Composable RichTextScope.() -> Unit {
    // The lambda captures node and renders it each time it is invoked in the RichTextScope scope.
    return { content(node) }
}
