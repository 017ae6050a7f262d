/*
 * Tests whether an AST node's type is a list item.
 */
package app.callbacks

import com.halilibo.richtext.markdown.node.AstListItem
import com.halilibo.richtext.markdown.node.AstNode

private val NodePredicate: (AstNode) -> Boolean = { node ->
    node.type is AstListItem
}
