/*
 * Draws a centered 146 by 114 dp half-transparent black panel with a white spinner above a white
 * "Loading..." label. invoke composes that column unless the change bits allow skipping, in which
 * case the composer jumps to the group end. The companion holds the single instance that
 * LoadingContent wraps.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

class LoadingIndicator : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // (changed and 3) keeps the low two bits, and only 2 together with composer.skipping skips
        // the panel; for example, changed 6 gives 2 and may skip, while changed 1 gives 1 and
        // always draws.
        if ((changed and 3) != 2 || !composer.skipping) {
            @Suppress("UNCHECKED_CAST")
            (column as (Composer, Int) -> Unit)(composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
    }

    // Kotlin source passes no composer by hand; the compiled composable lambda takes it instead.
    // spacing sets both the corner radius and the gap above the label; spinner and label are the
    // column's children.
    private val column: @Composable () -> Unit = {
        val spacing = 8.dp
        Column(
            Modifier.size(146.dp, 114.dp).background(Color.Black.copy(alpha = 0.5f), RoundedCornerShape(spacing)),
            Arrangement.Center,
            Alignment.CenterHorizontally
        ) {
            // Column stacks its children top to bottom, so the spinner sits above the label.
            CircularProgressIndicator(color = Color.White, strokeWidth = 6.dp)
            Text("Loading...", Modifier.padding(top = spacing), Color.White, style = MaterialTheme.typography.bodyMedium)
        }
    }

    /**
     * LoadingContent is built from this instance, so both share one drawing object.
     */
    companion object {
        @JvmField
        val instance = LoadingIndicator()
    }
}
