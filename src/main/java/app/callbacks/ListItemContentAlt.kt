package app.callbacks

import Ca.s_2
import Da.e0_2
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable

@Composable
private fun ListItemContentAlt(content: @Composable (s_2) -> Unit): @Composable e0_2.(s_2) -> Unit {
    return { listItem ->
        val node = listItem.b.b
        // A null listItem.b.b renders empty text instead of calling content.
        if (node != null) {
            content(listItem)
        } else {
            BasicText("")
        }
    }
}
