/*
 * Provides the composables that show a message's search results. searchResultMessage reads the
 * result from the message and shows a toggle with the result count. When the toggle is opened, it
 * shows searchResultsCard, which hands the drawing to SearchResultContent. That content puts a
 * Google link and one row per result through linkItem, with divider between rows. Each linkItem
 * opens its link with an ACTION_VIEW intent and labels itself through sourceHost. The only state
 * is the expanded flag, held inside searchResultMessage.
 */
package app.conversation.ui2

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.talvono.ai.core.database.model.MessageEntity
import com.talvono.ai.core.database.model.SearchResult
import com.talvono.ai.core.database.model.SearchResult.Info
import com.talvono.browser.oversea.R
import java.net.URL

object SearchResultComponents {

    @Composable
    fun divider() {
        HorizontalDivider(modifier = Modifier
            .fillMaxWidth()
            .height(0.5.dp)
            .padding(horizontal = 10.dp), thickness = 0.dp, color = MaterialTheme.colorScheme.surfaceContainerHigh)
    }

    /**
     * Shows a title line and, below it, only the host part of the link, so the path and query are
     * never shown.
     */
    @Composable
    fun sourceHost(name: String, link: String) {
        // Falls back to the full link when it can't be parsed as a URL
        val host = runCatching { URL(link).host }.getOrElse { link }
        Column(
            verticalArrangement = Arrangement.spacedBy(2.dp)
        ) {
            Text(name, color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.bodyMedium, modifier = Modifier.fillMaxWidth(), overflow = TextOverflow.Ellipsis, maxLines = 1)
            Text(host, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelMedium, modifier = Modifier.fillMaxWidth(), overflow = TextOverflow.Ellipsis, maxLines = 1)
        }
    }

    @Composable
    fun linkItem(backdrop: String, link: String, item: @Composable () -> Unit) {
        val context = LocalContext.current
        // The remembered lambda is rebuilt only when the link or context changes, and it sends a
        // view intent for the parsed link.
        val onClick = remember(link, context) {
            { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link))) }
        }
        // The caller's icon sits on the left, top-aligned with the two text lines of sourceHost,
        // and the whole padded row is the tap target.
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
            modifier = Modifier
                .clickable(onClick = onClick)
                .padding(10.dp)
        ) {
            item()
            sourceHost(backdrop, link)
        }
    }

    @Composable
    fun searchResultMessage(entity: MessageEntity, modifier: Modifier) {
        // The flag starts false, so the results start collapsed. It lives only in this composition
        // and is not saved across configuration changes.
        var expand by remember { mutableStateOf(false) }
        // When there is no model message or no search result, nothing is drawn, not even the
        // toggle.
        val searchResult = entity.modelMessage?.searchResult ?: return
        // The same 10dp is used for the Column spacing and for the Spacer. When expanded, the card
        // therefore ends up with 10dp of spacing plus a 10dp Spacer, 20dp in total, below it.
        val bottomPadding = 10.dp
        Column(
            verticalArrangement = Arrangement.spacedBy(bottomPadding),
            modifier = modifier
        ) {
            // The count is the size of the results list. Tapping flips the flag, which recomposes
            // this Column with or without the card.
            resultsToggle(
                resultsCount = searchResult.searchResults.size,
                expand = expand,
                onClick = { expand = !expand }
            )
            if (expand) {
                searchResultsCard(searchResult, Modifier.fillMaxWidth())
                Spacer(Modifier.height(bottomPadding))
            }
        }
    }

    /**
     * The query is shown as the title while the link stays the same for every query. sourceHost
     * therefore shows google.com on the second line.
     */
    @Composable
    fun googleSearchLink(query: String) = linkItem(
        backdrop = query,
        link = "https://google.com",
        item = {
            Icon(painter = painterResource(R.drawable.google_g), contentDescription = null)
        }
    )

    @Composable
    fun searchResultsCard(result: SearchResult, modifier: Modifier) {
        // The border and the surface use the same 8dp corner radius, and the fill is transparent,
        // so only the outline marks the card.
        Surface(
            modifier = modifier.border(1.dp, MaterialTheme.colorScheme.surfaceContainerHigh, RoundedCornerShape(8.dp)),
            shape = RoundedCornerShape(8.dp),
            color = Color.Transparent
        ) {
            // A new SearchResultContent is built on each recomposition and drawn right away, with
            // the result's own list given as its infos.
            SearchResultContent(result, result.searchResults)()
        }
    }

    /**
     * Each result row uses the result's title as its label and opens the result's own link.
     */
    @Composable
    fun searchResultItem(info: Info) = linkItem(
        backdrop = info.title,
        link = info.link,
        item = {
            Icon(painter = painterResource(R.drawable.link), contentDescription = null)
        }
    )

    @Composable
    fun resultsToggle(resultsCount: Int, modifier: Modifier = Modifier, expand: Boolean, onClick: () -> Unit) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically,
            modifier = modifier
                .clickable(onClick = onClick)
                .padding(vertical = 6.dp)
        ) {
            // The count is passed as the format argument of the string resource.
            Text(stringResource(R.string.pick, resultsCount), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
            // The arrow points up when expanded and down when collapsed, so it matches the expand
            // value the caller passes in.
            Icon(
                painter = painterResource(id = if (expand) R.drawable.expand_less else R.drawable.expand_more),
                tint = MaterialTheme.colorScheme.onSurfaceVariant, contentDescription = null,
            )
        }
    }

}
