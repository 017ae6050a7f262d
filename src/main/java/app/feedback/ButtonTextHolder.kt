/*
 * Supplies the submit button's label as a reusable row-scoped composable: the localized submit
 * string drawn in the theme's on-primary color with body-medium text style.
 */
package app.feedback

import com.talvono.browser.oversea.R
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

object ButtonTextHolder {

    val buttonTextLambda: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.feedback_submit),
            color = MaterialTheme.colorScheme.onPrimary,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
