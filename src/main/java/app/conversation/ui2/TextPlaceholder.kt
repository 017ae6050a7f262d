/*
 * Provides a shared label in white semibold small text, read from the shimmer_text resource
 * formatted with 100; AdBadge uses it as its content.
 */
package app.conversation.ui2

import com.talvono.browser.oversea.R

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

object TextPlaceholder {
    /**
     * The wide 48dp end padding keeps the text clear of the premium icon that AdBadge lays over
     * the pill's end.
     */
    val textContent: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.shimmer_text, 100),
            modifier = Modifier.padding(start = 11.dp, top = 10.dp, end = 48.dp, bottom = 9.dp),
            color = Color.White,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.labelSmall,
        )
    }
}
