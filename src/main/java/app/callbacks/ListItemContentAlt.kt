/*
 * Builds a list-item slot that passes the whole item to content when its links have a first child,
 * and otherwise draws empty text.
 */
package app.callbacks

import com.halilibo.richtext.markdown.node.AstNode
import com.halilibo.richtext.ui.RichTextScope
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable

@Composable
private fun ListItemContentAlt(content: @Composable (AstNode) -> Unit): @Composable RichTextScope.(AstNode) -> Unit {
    return { listItem ->
        val node = listItem.links.firstChild
        // A null listItem.links.firstChild renders empty text instead of calling content.
        if (node != null) {
            content(listItem)
        } else {
            BasicText("")
        }
    }
}
