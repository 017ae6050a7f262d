/*
 * Renders a CellNode by passing CellBody two callbacks built from that node with the tags 0 and 1.
 * Both callbacks are remembered per node, so CellBody gets the same instances until the node
 * changes. Private predicates test the node's kind against the canvas, embedded, text and box
 * kinds. Two private factories wrap NodeContent for the node in a composable CellScope lambda.
 */
package app.callbacks

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import cells.CellBody
import cells.CellScope

import common.NodeListener

import nodes.BoxKind
import nodes.CanvasKind
import nodes.CellNode
import nodes.EmbeddedKind
import nodes.TextKind

@Composable
fun CellScope.NodeCell(node: CellNode) {
	// Keyed on node, so a different node rebuilds both callbacks while recompositions with the
	// same node reuse them.
	val first = remember(node) { NodeCallback(node, 0) }
	val second = remember(node) { NodeListener(node, 1) }
	CellBody(null, first, second)
}

/**
 * A singleton object, so every use shares one predicate instance with no state.
 */
private object NodeCellIsCanvas : (CellNode) -> Boolean {
	override fun invoke(cell: CellNode): Boolean = cell.kind is CanvasKind
}

private object NodeCellIsEmbedded : (CellNode) -> Boolean {
	override fun invoke(cell: CellNode): Boolean = cell.kind is EmbeddedKind
}

private object NodeCellIsText : (CellNode) -> Boolean {
	override fun invoke(cell: CellNode): Boolean = cell.kind is TextKind
}

private object NodeCellIsBox : (CellNode) -> Boolean {
	override fun invoke(cell: CellNode): Boolean = cell.kind is BoxKind
}

/**
 * Makes the same kind check as NodeCellIsEmbedded, as a separate object instance.
 */
private object NodeCellIsEmbeddedAlt : (CellNode) -> Boolean {
	override fun invoke(cell: CellNode): Boolean = cell.kind is EmbeddedKind
}

private object NodeCellIsTextAlt : (CellNode) -> Boolean {
	override fun invoke(cell: CellNode): Boolean = cell.kind is TextKind
}

/**
 * Captures node and renders NodeContent for it only when the returned lambda runs in a CellScope.
 */
private fun NodeCellContentOne(
	node: CellNode
): @Composable CellScope.() -> Unit = {
	NodeContent(node)
}

private fun NodeCellContentTwo(
	node: CellNode
): @Composable CellScope.() -> Unit = {
	NodeContent(node)
}
