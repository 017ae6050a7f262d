/*
 * Holds a reusable composable that draws the AI-reply icon at 18dp, tinted with the theme's
 * onSurface colour so it follows the colour scheme.
 */
package app.conversation.ui2

import com.talvono.browser.oversea.R

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

object IconPlaceholder {
    /**
     * The null contentDescription marks the icon as decorative for accessibility services.
     */
    val iconContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_icon_ai_reply),
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            tint = MaterialTheme.colorScheme.onSurface,
        )
    }
}
