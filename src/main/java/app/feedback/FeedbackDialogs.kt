package app.feedback

import app.analytics.EventLogger
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup

/**
 * Popup menu with three entries; the last one opens the feedback flow.
 *
 * @param anchorOffsetPx Offset handed to the popup position provider. Defaults to 4dp upwards.
 * @param scrollIndicatorWidthDp Width of the popup surface.
 */
@Composable
fun FeedbackPopup(
    analyticsHelper: EventLogger,
    anchorOffsetPx: IntOffset = IntOffset(0, -with(LocalDensity.current) { 4.dp.roundToPx() }),
    scrollIndicatorWidthDp: Dp = 200.dp,
    onDismissRequest: () -> Unit,
    onFeedbackClick: () -> Unit,
) {
    // The context is read here, outside the popup content, and is captured by the share and rate
    // click handlers below.
    val context = LocalContext.current
    // Keyed on the offset, so the provider is rebuilt only when the offset changes. With the
    // default at a density of 2.5, 4dp rounds to 10px, giving IntOffset(0, -10).
    val positionProvider = remember(anchorOffsetPx) { OffsetPopupPositionProvider(anchorOffsetPx) }

    // Tapping outside or pressing back goes to onDismissRequest, which is the same callback every
    // entry calls after its own action.
    Popup(
        popupPositionProvider = positionProvider,
        onDismissRequest = onDismissRequest,
    ) {
        // The scroll position is remembered inside the popup content, so it is kept across
        // recompositions while the popup stays shown.
        val scrollState = rememberScrollState()
        // Height is capped at 310dp. When the entries are taller than that, the column below
        // scrolls instead of the surface growing.
        Surface(
            modifier = Modifier.heightIn(max = 310.dp).width(IntrinsicSize.Max)
                .width(scrollIndicatorWidthDp),
            shape = RoundedCornerShape(12.dp),
            color = MaterialTheme.colorScheme.surface,
            shadowElevation = 6.dp,
        ) {
            // The container-high background shows only where rows do not cover it, since each row
            // paints its own surface colour.
            Column(
                modifier = Modifier
                    .background(MaterialTheme.colorScheme.surfaceContainerHigh)
                    .verticalScroll(scrollState),
            ) {
                // Each entry runs its action first and then dismisses, so the popup closes only
                // after the action has been started.
                IconTextButton(
                    modifier = Modifier.width(IntrinsicSize.Max).fillMaxWidth(),
                    painter = painterResource(2131231124),
                    text = stringResource(2131952001),
                    onClick = {
                        shareApp(context, analyticsHelper)
                        onDismissRequest()
                    },
                )
                IconTextButton(
                    modifier = Modifier.width(IntrinsicSize.Max).fillMaxWidth(),
                    painter = painterResource(2131231123),
                    text = stringResource(2131952000),
                    onClick = {
                        rateApp(context, analyticsHelper)
                        onDismissRequest()
                    },
                )
                // Unlike the other two entries, this one hands control to the caller through
                // onFeedbackClick instead of acting on the context itself.
                IconTextButton(
                    modifier = Modifier.width(IntrinsicSize.Max).fillMaxWidth(),
                    painter = painterResource(2131231125),
                    text = stringResource(2131951999),
                    onClick = {
                        onFeedbackClick()
                        onDismissRequest()
                    },
                )
            }
        }
    }
}

/**
 * Clickable row with a leading icon and a single-line, ellipsized label.
 */
@Composable
fun IconTextButton(
    modifier: Modifier,
    painter: Painter,
    text: String,
    onClick: () -> Unit,
) {
    // clickable comes before padding, so the padded area is part of the touch target and the click
    // indication.
    Row(
        modifier = modifier
            .background(MaterialTheme.colorScheme.surface)
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 13.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // There is no content description because the icon is decorative; the label text carries
        // the meaning for accessibility.
        Icon(
            painter = painter,
            contentDescription = null,
            modifier = Modifier
                .padding(end = 16.dp)
                .size(22.dp),
            tint = MaterialTheme.colorScheme.onSurface,
        )
        // softWrap false with maxLines 1 keeps the row to one line, and a label wider than the row
        // is cut with an ellipsis.
        Text(
            text = text,
            modifier = Modifier,
            color = MaterialTheme.colorScheme.onSurface,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
            style = MaterialTheme.typography.labelMedium,
        )
    }
}
