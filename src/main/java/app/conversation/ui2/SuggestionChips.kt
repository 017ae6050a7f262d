/*
 * Stacks one chip per suggestion string in a column with 8dp gaps. Each chip wraps its label in a
 * rounded Surface and sends that same label to the shared onClick.
 */
package app.conversation.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun SuggestionChips(
    suggestions: List<String>,
    onClick: (String) -> Unit,
    modifier: androidx.compose.ui.Modifier = Modifier,
) {
    // Modifier.then(modifier) resolves to the caller's modifier. An empty list gives an empty
    // column.
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        modifier = Modifier.then(modifier),
    ) {
        // Duplicate strings are drawn twice, and both copies call onClick with the same text.
        suggestions.forEach {
            suggestionChip(it, onClick)
        }
    }
}

// 功能: 单个建议项组件——点击执行 onClick(label)
@Composable
fun suggestionChip(
    /** 显示文本 */
    label: String,
    onClick: (String) -> Unit,
    modifier: androidx.compose.ui.Modifier = Modifier,
) {
    // The Surface supplies the chip's 12dp rounded background, while the click handling sits in
    // SuggestionChipContent inside it.
    Surface(
        color = MaterialTheme.colorScheme.surfaceContainerLowest,
        shape = RoundedCornerShape(12.dp),
        modifier = modifier,
    ) {
        SuggestionChipContent(label, onClick)
    }
}
