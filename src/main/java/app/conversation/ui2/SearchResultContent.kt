/*
 * Draws the body of a search result card. The first row is a Google link labelled with the query,
 * followed by one link row per Info with dividers between them. The class is built from the result
 * and the list to show, and the rows are drawn by calling invoke().
 */
package app.conversation.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import com.talvono.ai.core.database.model.SearchResult
import com.talvono.ai.core.database.model.SearchResult.Info

class SearchResultContent(
    private val searchResult: SearchResult,
    private val infos: List<Info>,
) {

    @Composable
    operator fun invoke() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            SearchResultComponents.googleSearchLink(query = searchResult.query)
            // With an empty list, only the Google row appears and no divider is drawn.
            if (infos.isNotEmpty()) {
                SearchResultComponents.divider()
                infos.forEachIndexed { index, searchResultInfo ->
                    SearchResultComponents.searchResultItem(searchResultInfo)
                    // The first divider sits between the Google row and the first item, and there
                    // is none after the last item, so three items give three dividers.
                    if (index != infos.lastIndex) {
                        SearchResultComponents.divider()
                    }
                }
            }
        }
    }
}
