package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.animation.AnimatedVisibilityScope
import app.res.StringResources
import com.talvono.ai.core.designsystem.component.RewardToastContent

class AnimatedVisibilityContent(
    val resId: Int,
) : (AnimatedVisibilityScope, Composer, Int) -> Unit {
    /**
     * scope and changed are never read, so the toast body runs on every invocation.
     */
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        RewardToastContent(
            StringResources.stringResource(2131953265, composer),
            resId,
            composer,
            0
        )
    }
}
