/*
 * Draws a clickable pill in the primary theme colour, labelled by TextPlaceholder.textContent,
 * with a premium icon laid over its end so it sticks out past the edge.
 */
package app.conversation.ui2

import com.talvono.browser.oversea.R

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.ThemeColors

@Composable
fun AdBadge(onClick: () -> Unit) {
    Box(modifier = Modifier) {
        // A percent of 99 rounds the corners almost fully, which gives the pill shape.
        Surface(
            onClick = onClick,
            modifier = Modifier.align(Alignment.CenterStart),
            shape = RoundedCornerShape(99),
            color = ThemeColors.primaryColor,
            shadowElevation = 6.dp,
            content = TextPlaceholder.textContent,
        )

        // This is drawn after the Surface, so it sits on top; the offset moves it 12dp right and
        // 10dp up past the corner.
        Image(
            painter = painterResource(id = R.mipmap.ic_premium),
            contentDescription = "AD",
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .offset(x = 12.dp, y = (-10).dp),
            contentScale = ContentScale.FillWidth,
        )
    }
}
