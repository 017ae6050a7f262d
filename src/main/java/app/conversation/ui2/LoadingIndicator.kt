/*
 * Draws two looping loading animations, each driven by a single infinite transition. Spinner
 * paints twelve circles on a Canvas: three layers of four dots placed 90° apart around the center,
 * all rotating with one shared angle, and each layer's radius pulses with its own sine phase and
 * amplitude. LoadingDots shows three dots in a row whose fixed opacities rotate one position every
 * 500ms, and it draws the fully opaque dot larger.
 */
package app.conversation.ui2

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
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
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlin.math.cos
import kotlin.math.sin

@Composable
fun Spinner(modifier: Modifier) {
    // White is used in dark theme and the fixed color 0xFF333333 otherwise; the layers below vary
    // only the alpha of this color.
    val color = if (isSystemInDarkTheme()) Color.White
    else Color(0xFF333333)

    // 只创建一个无限动画
    val infiniteTransition = rememberInfiniteTransition()
    // Sweeps linearly from 0 to 360 every 2000ms and then restarts, giving one full turn of the
    // dots per cycle.
    val progress by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 2000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        )
    )

    Canvas(modifier = modifier) {
        val center = Offset(size.width / 2, size.height / 2)
        // Every size is scaled from this value; in a 100px-square canvas it is 5px, so each dot
        // center sits 1.6 × 5 = 8px from the middle.
        val baseRadius = size.minDimension / 2 * 0.1f

        // 4 个点，各差 90°，共用同一个相位
        val baseAngle = Math.toRadians((progress % 360).toDouble())

        // 第一层：基础大小
        repeat(4) { index ->
            val itemAngle = baseAngle + Math.toRadians((index * 90).toDouble())

            // 第一层波动（周期 1）
            val wave1 = sin(1f * itemAngle).toFloat() * 0.2f
            // Amplitude 0.2 keeps the radius within 0.8–1.2 × baseRadius; the circle drawn is 2.5
            // × that, so 12.5px when the angle is 0 and baseRadius is 5px.
            val radius = baseRadius * (1f + wave1)

            drawCircle(
                color = color.copy(alpha = 0.5f),
                radius = radius * 2.5f,
                center = Offset(
                    center.x + (baseRadius * 1.6f * cos(itemAngle)).toFloat(),
                    center.y + (baseRadius * 1.6f * sin(itemAngle)).toFloat()
                )
            )
        }

        // 第二层：中等大小
        repeat(4) { index ->
            val itemAngle = baseAngle + Math.toRadians((index * 90).toDouble())

            // 第二层波动（周期 1，相位偏移 90°）
            val wave2 = sin(1f * itemAngle + Math.PI / 2).toFloat() * 0.3f
            // Adding π/2 makes this wave follow cos(angle), so at angle 0 the radius is 1.3 × 5 ×
            // 2.0 = 13px.
            val radius = baseRadius * (1f + wave2)

            drawCircle(
                color = color.copy(alpha = 0.7f),
                radius = radius * 2.0f,
                center = Offset(
                    center.x + (baseRadius * 1.6f * cos(itemAngle)).toFloat(),
                    center.y + (baseRadius * 1.6f * sin(itemAngle)).toFloat()
                )
            )
        }

        // 第三层：最小（最亮）
        repeat(4) { index ->
            val itemAngle = baseAngle + Math.toRadians((index * 90).toDouble())

            // 第三层波动（周期 1）
            val wave3 = sin(1f * itemAngle + Math.PI).toFloat() * 0.4f
            // Adding π inverts the first wave, so this layer shrinks as the first one grows; at
            // angle 0 the radius is 5 × 1.5 = 7.5px.
            val radius = baseRadius * (1f + wave3)

            // Drawn last at full opacity, so these circles sit on top of the two larger,
            // translucent layers.
            drawCircle(
                color = color, radius = radius * 1.5f, center = Offset(
                    center.x + (baseRadius * 1.6f * cos(itemAngle)).toFloat(),
                    center.y + (baseRadius * 1.6f * sin(itemAngle)).toFloat()
                )
            )
        }
    }
}

@Composable
fun LoadingDots(modifier: Modifier) {
    val dotCount = 3
    val dotAlphas = listOf(0.2f, 0.4f, 1f)

    // 只创建一个无限动画
    val infiniteTransition = rememberInfiniteTransition()
    // Sweeps from 0 to 3 every 1500ms; toInt() yields 0, 1 or 2, so each step lasts 500ms.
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
        // The alpha index is (index − step + 3) % 3, and adding dotCount keeps it non-negative. At
        // step 0 the dots get 0.2, 0.4 and 1; at step 1 they get 1, 0.2 and 0.4; at step 2 they
        // get 0.4, 1 and 0.2. The value 3, reached only at the endpoint, maps the same way as step
        // 0.
        repeat(dotCount) { index ->
            // 根据动画帧计算当前点的透明度和大小
            val alpha = dotAlphas[(index - animationFraction.toInt() + dotCount) % dotCount]
            // The exact float comparison works because alpha is always taken from the list, so
            // only the dot with alpha 1 is drawn at 6dp.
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
