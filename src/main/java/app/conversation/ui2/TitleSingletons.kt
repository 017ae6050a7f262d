/*
 * Holds one prebuilt composable lambda that shows the app_name string resource in the bodyMedium
 * style with the onSurface color. It is created once as an object property and shared by every
 * caller.
 */
package app.conversation.ui2

import com.talvono.browser.oversea.R

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource

internal object TitleSingletons {

    internal val `lambda-1`: ComposableLambda = composableLambdaInstance(
        key = -772713142,
        tracked = false,
        block = @Composable {
            Text(
                text = stringResource(id = R.string.app_name),
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurface
            )
        }
    )
}
