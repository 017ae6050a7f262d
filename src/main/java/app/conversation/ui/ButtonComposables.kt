/*
 * Holds one button content lambda, registered under a fixed key and untracked, that draws a
 * localized text formatted with the number 100 in surface color.
 */
package app.conversation.ui

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource

object ButtonComposables {
    // Kotlin source passes no composer by hand; the compiled composable lambda takes it instead.
    private val label: @Composable () -> Unit = {
        Text(
            stringResource(2131952007, 100),
            color = MaterialTheme.colorScheme.surface,
            style = MaterialTheme.typography.bodyMedium
        )
    }

    val buttonLambda = composableLambdaInstance(
        key = 666443337,
        tracked = false,
        block = { buttonScope: RowScope, composer: Composer, changed: Int ->
            if ((changed and 0x11) == 0x10 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                @Suppress("UNCHECKED_CAST")
                (label as (Composer, Int) -> Unit)(composer, 0)
            }
        }
    )
}
