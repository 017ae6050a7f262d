/*
 * Draws a reward toast: a translucent dark rounded panel with a title among small icons, above a
 * yellow "+ amount" line next to a balance icon. RewardToast fades this content in and out as
 * visible changes. Each time visible becomes true, it waits duration milliseconds and then calls
 * onHide. The caller has to set visible back to false in onHide for the toast to fade out.
 */
package com.talvono.ai.core.designsystem.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.talvono.browser.oversea.R
import kotlinx.coroutines.delay

@Composable
fun RewardToastContent(title: String, amount: Int) {
    // The full-size box lets the panel be centred in whatever space the caller provides. The
    // Column's own align overrides the box's TopStart alignment.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // The background comes before the padding, so the padding sits inside the half-transparent
        // black, 8 dp rounded area.
        Column(
            modifier = Modifier
                .align(Alignment.Center)
                .background(
                    color = Color.Black.copy(alpha = 0.5f),
                    shape = RoundedCornerShape(8.dp)
                )
                .padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Row {
                Image(
                    painter = painterResource(id = R.drawable.ic_watch_video),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(top = 6.dp)
                        .size(18.dp)
                )
                Column(
                    modifier = Modifier.padding(top = 13.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_balance_piece),
                        contentDescription = null,
                        modifier = Modifier
                            .width(3.dp)
                            .size(10.dp)
                    )
                    // The title is held to a fixed 115 by 45 dp box, so longer text wraps inside
                    // it instead of widening the panel.
                    Text(
                        text = title,
                        modifier = Modifier.size(width = 115.dp, height = 45.dp),
                        style = MaterialTheme.typography.titleMedium,
                        color = Color.White,
                        textAlign = TextAlign.Center
                    )
                }
                Image(
                    painter = painterResource(id = R.drawable.img_circle_dot_corner),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(top = 21.dp)
                        .size(9.dp)
                )
            }
            Row {
                Image(
                    painter = painterResource(id = R.drawable.ic_balance),
                    contentDescription = null,
                    modifier = Modifier.size(34.dp)
                )
                // The amount is shown with a leading plus and a space; for example, amount 50
                // renders as "+ 50".
                Text(
                    text = "+ $amount",
                    style = MaterialTheme.typography.headlineSmall,
                    color = Color(0xFFFFCA38)
                )
            }
        }
    }
}

@Composable
fun RewardToast(visible: Boolean, balance: Int, duration: Long = 3000L, onHide: () -> Unit) {
    // The effect is keyed on visible, so it restarts whenever visible changes. Switching to false
    // cancels a pending delay, so onHide is not called for a toast that was already hidden early.
    LaunchedEffect(visible) {
        if (visible) {
            delay(duration)
            onHide()
        }
    }
    // AnimatedVisibility keeps the content composed during the fade-out after visible turns false.
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // The balance argument is shown as the amount, while the title always comes from the
        // reward_toast_title string resource.
        RewardToastContent(
            title = stringResource(id = R.string.reward_toast_title),
            amount = balance
        )
    }
}
