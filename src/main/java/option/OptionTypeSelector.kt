/*
 * Renders a horizontally scrolling row of chips built from OptionType's entries and reports the
 * tapped option through the callback. It keeps no selection state, so no chip is shown as picked.
 */
package option

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.talvono.ai.feature.conversation.ui.userinput.OptionType

/** A scrolling row with one chip per shortcut option (NONE is no option); a tap picks it. */
@Composable
fun OptionTypeSelector(onOptionSelected: (OptionType) -> Unit) {
    Row(
        modifier = Modifier.horizontalScroll(rememberScrollState()).padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Chips follow the enum's declaration order, with NONE left out. Each label is the entry's
        // name as written in code, not a localized string.
        OptionType.entries.filter { it != OptionType.NONE }.forEach { option ->
            AssistChip(onClick = { onOptionSelected(option) }, label = { Text(option.name) })
        }
    }
}
