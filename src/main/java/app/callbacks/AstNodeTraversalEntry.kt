/*
 * Pairs a markdown AST node with a visited flag and an optional format index.
 */
package app.callbacks

import com.halilibo.richtext.markdown.node.AstNode

data class AstNodeTraversalEntry(
    val astNode: AstNode,
    val isVisited: Boolean,
    val formatIndex: Int?
)
