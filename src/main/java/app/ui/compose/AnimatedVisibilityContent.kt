/*
 * Adapts a toast to the AnimatedVisibility content slot, showing RewardToastContent with a fixed
 * string resource and the given resId.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.talvono.ai.core.designsystem.component.RewardToastContent

class AnimatedVisibilityContent(
    val resId: Int,
) : (AnimatedVisibilityScope, Composer, Int) -> Unit {
    /**
     * The scope and change flags are ignored, and the toast is always composed with flags 0.
     */
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 0)
    }

    // Kotlin source passes no composer by hand; the compiled composable lambda takes it instead.
    private val content: @Composable () -> Unit = {
        RewardToastContent(stringResource(2131953265), resId)
    }
}
