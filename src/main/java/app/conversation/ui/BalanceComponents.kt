/*
 * Draws a pill-shaped, clickable badge with an icon beside the balance number, taken from a
 * BalanceState. Nothing is drawn unless the state is Success and holds a non-null balance of zero
 * or more, so callers can place it without checking first.
 */
package app.conversation.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import com.talvono.ai.third.ad.BalanceState

@Composable
fun BalanceBadge(
    balanceUiState: BalanceState,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    if (balanceUiState is BalanceState.Success) {
        // Keyed on the state object, so a new Success instance reads its balance again while the
        // same instance reuses the cached value.
        val balance = remember(balanceUiState) { balanceUiState.balance }
        // Example: a balance of 0 shows "0", while -1 or null emits nothing at all, not even the
        // padding.
        if (balance != null && balance >= 0) {
            // Clip comes before clickable so the press area follows the rounded shape; a 99
            // percent corner is clamped to half the height, giving round ends; padding comes last
            // so it sits inside the tinted background.
            Row(
                modifier
                    .clip(RoundedCornerShape(99))
                    .clickable(onClick = onClick)
                    .background(MaterialTheme.colorScheme.surface.copy(alpha = 0.7f))
                    .padding(horizontal = 10.dp, vertical = 4.dp),
                Arrangement.spacedBy(2.dp),
                Alignment.CenterVertically
            ) {
                Icon(
                    painterResource(if (AppTheme.isCustomColor) 2131231088 else 2131231087),
                    null,
                    Modifier.size(24.dp)
                )
                Text(balance.toString(), color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.titleMedium)
            }
        }
    }
}
