package app.callbacks

import Ba.a
import com.halilibo.richtext.markdown.node.AstNode
import com.halilibo.richtext.ui.RichTextScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics

/**
 * Returns a slot lambda. Nothing renders until it is invoked in an RichTextScope scope.
 */
@Composable
private fun HeadingContent(text: AstNode): @Composable RichTextScope.() -> Unit {
    return {
        a(
            this,
            text,
            Modifier
                // Marks the node as a heading for accessibility services.
                .semantics {
                    heading()
                }
        )
    }
}
