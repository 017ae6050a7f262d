package app.effects

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView
import androidx.metrics.performance.PerformanceMetricsState

/**
 * Runs [effect] with the metrics holder of the current view hierarchy, restarting it (and
 * disposing the result of the previous run) whenever one of [keys] or the view changes.
 */
@Composable
fun KeyedEffect(
    keys: Array<Any?>,
    effect: Function2<DisposableEffectScope, PerformanceMetricsState.Holder, *>,
) {
    val view = LocalView.current
    val metricsHolder = remember(view) { PerformanceMetricsState.getHolderForHierarchy(view) }
    DisposableEffect(metricsHolder, *keys) {
        effect(this, metricsHolder) as DisposableEffectResult
    }
}
