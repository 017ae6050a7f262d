package app.callbacks

import Ca.s_2
import Da.e0_2
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable

@Composable
private fun ListItemContent(content: @Composable (s_2) -> Unit): @Composable e0_2.(s_2) -> Unit {
    return { listItem ->
        val node = listItem.b.b
        // When listItem.b.b is null, empty text is drawn so the slot still emits content.
        if (node != null) {
            content(listItem)
        } else {
            BasicText("")
        }
    }
}
