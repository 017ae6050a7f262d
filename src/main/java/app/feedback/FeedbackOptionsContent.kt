/*
 * Renders one chip per feedback category inside a flow row. The caller's shared state holds the
 * selected code, and tapping a chip writes its code there, which recomposes every chip with its
 * new selected look.
 */
package app.feedback

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.talvono.ai.feature.conversation.ui.feedback.FeedbackCategory

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FlowRowScope.FeedbackOptionsContent(
    categories: List<FeedbackCategory>,
    selectedCode: MutableState<Int?>
) {
    for (category in categories) {
        // A null code matches no category, so nothing shows as selected until the first tap; two
        // categories sharing a code would both show as selected.
        val isSelected = selectedCode.value == category.code

        val label = stringResource(category.labelRes)

        val chipModifier = Modifier.padding(5.dp)
        // Tapping the chip that is already selected writes the same code again, so it stays
        // selected; nothing here clears the selection.
        val categoryClickAction: () -> Unit = {
            selectedCode.value = category.code
        }

        SelectableChipHolder.drawChip(
            selected = isSelected,
            label = label,
            modifier = chipModifier,
            onClick = categoryClickAction
        )
    }
}
