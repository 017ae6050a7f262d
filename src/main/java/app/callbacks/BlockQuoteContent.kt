package app.callbacks

import Ca.s_2
import Da.e0_2
import androidx.compose.runtime.Composable

@Composable
private fun BlockQuoteContent(
    content: @Composable (s_2) -> Unit,
    node: s_2
): @Composable e0_2.() -> Unit {
    // The lambda captures node and renders it each time it is invoked in the e0_2 scope.
    return { content(node) }
}
