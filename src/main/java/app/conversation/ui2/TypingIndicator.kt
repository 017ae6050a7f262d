/*
 * Shows three small dots in a row whose opacities rotate to suggest typing. A single infinite
 * transition yields a step of 0, 1 or 2 every 500ms, and that step shifts the fixed alpha list
 * across the dots, with the fully opaque dot drawn at 6dp and the others at 4dp. The logic matches
 * LoadingDots.
 */
package app.conversation.ui2

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

@Composable
fun TypingDots(modifier: Modifier) {
    val dotCount = 3
    val dotAlphas = listOf(0.2f, 0.4f, 1f)

    // 只创建一个无限动画
    val infiniteTransition = rememberInfiniteTransition()
    // toInt() of this 0–3 sweep gives the current step; the endpoint value 3 wraps back to the
    // same layout as step 0.
    val animationFraction by infiniteTransition.animateFloat(
        initialValue = 0f, targetValue = 3f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1500, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        )
    )

    Row(
        modifier = modifier.padding(2.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        repeat(dotCount) { index ->
            // 根据动画帧计算当前点的透明度和大小
            val alpha = dotAlphas[(index - animationFraction.toInt() + dotCount) % dotCount]
            // Alpha comes straight from the list, so exactly one dot matches 1f and is enlarged.
            val dotSize = if (alpha == 1f) 6.dp else 4.dp

            Box(
                modifier = Modifier
                    .size(dotSize)
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.onSurface.copy(alpha = alpha))
            )
        }
    }
}
