/*
 * Holds two prebuilt composable lambdas that each draw one small attachment icon tinted with the
 * theme's onSurface color: an image glyph at 18dp, and a document glyph at 14dp with a 2dp spacer
 * above it. Each lambda is created once as an object property and reused by every caller that
 * references it.
 */
package app.conversation.ui2

import com.talvono.browser.oversea.R

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

// ============================================================================
// 附件图标
// ============================================================================

internal object ComposableSingletons {
    /**
     * The key is a fixed int, and tracked is false; the block reads only a drawable resource and
     * the theme and captures no state of its own.
     */
    internal val `lambda-1`: ComposableLambda = composableLambdaInstance(
        key = 1590979075,
        tracked = false,
        block = @Composable {
            Column(
                modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
            ) {
                // A null contentDescription marks the icon as decorative, so accessibility
                // services do not announce it.
                Icon(
                    painter = painterResource(id = R.drawable.outline_image_24),
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = MaterialTheme.colorScheme.onSurface
                )
            }
        }
    )

    internal val `lambda-2`: ComposableLambda = composableLambdaInstance(
        key = -2002540106,
        tracked = false,
        block = @Composable {
            Column(
                modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
            ) {
                // The 2dp spacer pushes the smaller 14dp icon down inside its column; the 18dp
                // image variant has no spacer.
                Spacer(modifier = Modifier.height(2.dp))
                Icon(
                    painter = painterResource(id = R.drawable.outline_description_24),
                    contentDescription = null,
                    modifier = Modifier.size(14.dp),
                    tint = MaterialTheme.colorScheme.onSurface
                )
            }
        }
    )
}
