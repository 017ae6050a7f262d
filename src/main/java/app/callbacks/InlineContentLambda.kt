package app.callbacks

import Ba.a
import com.halilibo.richtext.markdown.node.AstImage
import com.halilibo.richtext.markdown.node.AstNodeType
import com.halilibo.richtext.ui.RichTextScope
import androidx.compose.ui.unit.Density
import androidx.compose.runtime.Composable

@Composable
private fun InlineContentLambda(scope: RichTextScope, node: AstNodeType): @Composable Density.(String) -> Unit {
    return {
        // Any AstNodeType other than AstImage throws on invocation. The String argument is not used.
        a(
            scope,
            (node as AstImage).destination
        )
    }
}
