// Stand-in for Mozilla Android Components feature-awesomebar providers
// (mozilla.components.feature.awesomebar.provider): suggestions from bookmarks storage and from
// history metadata with plain history as fallback.
package mozilla.components.feature.awesomebar.provider

import android.graphics.drawable.Drawable
import mozilla.components.browser.icons.BrowserIcons
import mozilla.components.browser.icons.IconRequest
import mozilla.components.concept.awesomebar.AwesomeBar
import mozilla.components.concept.engine.Engine
import mozilla.components.concept.engine.EngineSession.LoadUrlFlags
import mozilla.components.concept.storage.BookmarkNodeType
import mozilla.components.concept.storage.BookmarksStorage
import mozilla.components.concept.storage.HistoryMetadataStorage
import mozilla.components.concept.storage.HistoryStorage
import mozilla.components.feature.session.SessionUseCases
import java.util.UUID

private suspend fun BrowserIcons?.iconFor(url: String) =
    this?.let { icons -> runCatching { icons.loadIcon(IconRequest(url, waitOnNetworkLoad = false)).await().bitmap }.getOrNull() }

class BookmarksStorageSuggestionProvider(
    private val bookmarksStorage: BookmarksStorage,
    private val loadUrlUseCase: SessionUseCases.LoadUrlUseCase,
    private val icons: BrowserIcons? = null,
    private val indicatorIcon: Drawable? = null,
    private val engine: Engine? = null,
    private val showEditSuggestion: Boolean = true,
    private val suggestionsHeader: String? = null,
) : AwesomeBar.SuggestionProvider {
    override val id: String = UUID.randomUUID().toString()
    override fun groupTitle() = suggestionsHeader

    override suspend fun onInputChanged(text: String): List<AwesomeBar.Suggestion> {
        if (text.isEmpty()) return emptyList()
        val bookmarks = bookmarksStorage.searchBookmarks(text, BOOKMARKS_SUGGESTION_LIMIT)
            .filter { it.type == BookmarkNodeType.ITEM && it.url != null }.distinctBy { it.url }
        bookmarks.firstOrNull()?.url?.let { engine?.speculativeConnect(it) }
        return bookmarks.map { node ->
            AwesomeBar.Suggestion(
                provider = this, id = node.guid, title = node.title, description = node.url,
                editSuggestion = if (showEditSuggestion) node.url else null,
                icon = icons.iconFor(node.url!!), indicatorIcon = indicatorIcon,
                flags = setOf(AwesomeBar.Suggestion.Flag.BOOKMARK),
                onSuggestionClicked = { loadUrlUseCase.invoke(node.url, LoadUrlFlags.none()) },
            )
        }
    }

    companion object { const val BOOKMARKS_SUGGESTION_LIMIT = 20 }
}

class CombinedHistorySuggestionProvider(
    private val historyStorage: HistoryStorage,
    private val historyMetadataStorage: HistoryMetadataStorage,
    private val loadUrlUseCase: SessionUseCases.LoadUrlUseCase,
    private val icons: BrowserIcons? = null,
    private val engine: Engine? = null,
    private val maxNumberOfSuggestions: Int = 5,
    private val showEditSuggestion: Boolean = true,
    private val suggestionsHeader: String? = null,
) : AwesomeBar.SuggestionProvider {
    override val id: String = UUID.randomUUID().toString()
    override fun groupTitle() = suggestionsHeader

    override suspend fun onInputChanged(text: String): List<AwesomeBar.Suggestion> {
        if (text.isBlank()) return emptyList()
        val fromMetadata = historyMetadataStorage.queryHistoryMetadata(text, maxNumberOfSuggestions)
            .filter { it.totalViewTime > 0 }
            .map { Triple(it.key.url, it.title, it.key.url) }
        val rows = fromMetadata.ifEmpty {
            historyStorage.getSuggestions(text, maxNumberOfSuggestions).map { Triple(it.id, it.title, it.url) }
        }.distinctBy { it.third }.take(maxNumberOfSuggestions)
        rows.firstOrNull()?.let { engine?.speculativeConnect(it.third) }
        return rows.map { (rowId, title, url) ->
            AwesomeBar.Suggestion(
                provider = this, id = rowId, title = title, description = url,
                editSuggestion = if (showEditSuggestion) url else null, icon = icons.iconFor(url),
                onSuggestionClicked = { loadUrlUseCase.invoke(url, LoadUrlFlags.none()) },
            )
        }
    }
}
