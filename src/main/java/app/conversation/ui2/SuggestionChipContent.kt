/*
 * Draws one tappable suggestion row: a fixed icon, then the label cut to a single line with an
 * ellipsis. A tap on any part of the row hands the label text back to the caller through onClick.
 */
package app.conversation.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.talvono.browser.oversea.R

// 单个建议项内容（图标 + 文本）
@Composable
internal fun SuggestionChipContent(
    label: String,
    onClick: (String) -> Unit
) {
    // The lambda captures label, so the callback gets exactly the text shown in this row.
    val myListener = {
        onClick(label)
    }
    // Clickable comes before padding in the chain, so the 12dp by 10dp padding is part of the
    // touch area and the ripple. Reversing the order would shrink the tap target to the content
    // only.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .clickable(onClick = myListener)
            .padding(12.dp, 10.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // 图标
        Icon(
            painter = painterResource(id = R.drawable.ic_new),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        // 建议文本
        Text(
            text = label,
            style = MaterialTheme.typography.labelMedium,
            color = MaterialTheme.colorScheme.onSurface,
            modifier = Modifier,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}
