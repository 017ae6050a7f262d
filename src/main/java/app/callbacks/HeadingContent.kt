package app.callbacks

import Ba.a
import Ca.s_2
import Da.e0_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics

/**
 * Returns a slot lambda. Nothing renders until it is invoked in an e0_2 scope.
 */
@Composable
private fun HeadingContent(text: s_2): @Composable e0_2.() -> Unit {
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
