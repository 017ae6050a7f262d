/*
 * Draws a small round button with a downward arrow that slides vertically. A transition keyed on a
 * two-value visibility state animates one Dp value between -8 and 8. The button is composed only
 * while that value is positive, is raised by that amount, and forwards taps to onClicked.
 */
package com.talvono.ai.feature.conversation.ui.message

import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDownward
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun JumpToBottom(
    hidden: Boolean,
    onClicked: () -> Unit,
    modifier: Modifier
) {
    // When hidden is true the target is Visibility.VISIBLE, otherwise Visibility.GONE, and each
    // change of hidden animates from the current value.
    val transition = updateTransition(
        targetState = if (hidden) Visibility.VISIBLE else Visibility.GONE,
    )

    val animOffset = transition.animateDp {
        when (it) {
            // The negative end lets the positivity check remove the button partway through the
            // animation: going from 8 to -8, it disappears once the value reaches 0.
            Visibility.GONE -> (-8).dp
            else -> 8.dp
        }
    }

    // The button is only drawn while it is sliding in or fully shown.
    if (animOffset.value.value > 0) {
        FloatingActionButton(
            onClick = onClicked,
            modifier = modifier
                .size(32.dp)
                .offset(
                    y = -animOffset.value,
                ),
            shape = CircleShape,
            containerColor = Color(if (isSystemInDarkTheme()) 0xFF404040 else 0xFFFFFFFE),
            content = { Icon(imageVector = Icons.Filled.ArrowDownward, contentDescription = null) },
        )
    }
}
