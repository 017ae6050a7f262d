/*
 * Shows the input options as one horizontally scrolling row of five icon-and-label buttons. Each
 * button only reports its fixed OptionType through onItemClick, and acting on the choice is left
 * to the caller. The buttons are IconWithText, imported under the alias DropdownMenuItem.
 */
package app.ui.input

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.talvono.ai.R
import com.talvono.ai.feature.conversation.ui.userinput.OptionType
import app.ui.input.IconWithText as DropdownMenuItem

@Composable
fun OptionMenu(
    onItemClick: (OptionType) -> Unit,
) {
    val scrollState = rememberScrollState()
    // horizontalScroll lets the buttons run past the screen width. The remembered scroll state
    // keeps the position across recompositions.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .horizontalScroll(scrollState)
            .padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only the first button has start padding and only the last has end padding. This gives
        // 20dp margins at both ends and 8dp gaps between buttons.
        DropdownMenuItem(
            modifier = Modifier.padding(start = 20.dp, end = 8.dp),
            text = stringResource(id = R.string.temporary_chat_mode),
            painter = painterResource(id = R.drawable.ic_temporary_chat_mode),
            onClick = { onItemClick(OptionType.TEMPORARY_CHAT_ENABLED) }
        )
        // The button using the auto_mode string and icon reports OptionType.WEB_SEARCH.
        DropdownMenuItem(
            modifier = Modifier.padding(end = 8.dp),
            text = stringResource(id = R.string.auto_mode),
            painter = painterResource(id = R.drawable.ic_auto_mode),
            onClick = { onItemClick(OptionType.WEB_SEARCH) }
        )

        DropdownMenuItem(
            modifier = Modifier.padding(end = 8.dp),
            text = stringResource(id = R.string.image_generate),
            painter = painterResource(id = R.drawable.ic_image_generate),
            onClick = { onItemClick(OptionType.IMAGE_GENERATOR) }
        )

        DropdownMenuItem(
            modifier = Modifier.padding(end = 8.dp),
            text = stringResource(id = R.string.upload_file),
            painter = painterResource(id = R.drawable.ic_file_choose),
            onClick = { onItemClick(OptionType.FILE_CHOOSER) }
        )

        DropdownMenuItem(
            modifier = Modifier.padding(end = 20.dp),
            text = stringResource(id = R.string.code_mode),
            painter = painterResource(id = R.drawable.ic_code_mode),
            onClick = { onItemClick(OptionType.CODE) }
        )
    }
}
